/* View binding of layout subscription_plan_item (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.motorola.spaces.R;

/**
 * Binding for one selectable plan row in subscription_plan_item. SubscriptionBinding uses it
 * twice, for the monthly and yearly rows, and each instance refers only to views inside its own
 * row.
 */
public final class SubscriptionPlanItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * card and radioButton are typed precisely, while the four text fields are all TextView. The
     * constructor's argument order alone therefore decides which text view lands in which field.
     */
    public final MaterialCardView card;
    public final RadioButton radioButton;
    public final TextView titleText;
    public final TextView subtitle;
    public final TextView priceText;
    public final TextView savingsText;

    public SubscriptionPlanItemBinding(LinearLayout rootView, MaterialCardView card, RadioButton radioButton, TextView titleText, TextView subtitle, TextView priceText, TextView savingsText) {
        this.rootView = rootView;
        this.card = card;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.priceText = priceText;
        this.savingsText = savingsText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionPlanItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionPlanItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives the row layout params of its own type. The row is attached through addView
        // only for attachToParent true, so parent must be non-null then.
        View root = inflater.inflate(R.layout.subscription_plan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionPlanItemBinding bind(View rootView) {
        // Updated before each of the six lookups. It always names the one in progress, which the
        // throw below reports.
        int id;
        // Checks card, radio_button, title_text, subtitle, price_text and savings_text in that
        // order, and stops at the first absent one. For example, if card, radio_button and
        // title_text are found but subtitle is missing, the message names subtitle, and price_text
        // and savings_text are never looked up.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.radio_button;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.savings_text;
            TextView savingsText = ViewBindings.findChildViewById(rootView, id);
            if (savingsText == null) {
                break missingId;
            }
            // The four TextViews are passed in the same order as the constructor parameters. Since
            // they share a type, a reordering here would still compile.
            return new SubscriptionPlanItemBinding((LinearLayout) rootView, card, radioButton, titleText, subtitle, priceText, savingsText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
