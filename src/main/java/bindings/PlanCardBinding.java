/* View binding of layout plan_card (written by hand; there is no generator here). */
package bindings;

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
 * Built by inflate or bind, each of which looks up all six child views of plan_card. PlanAdapter
 * inflates one for each card.
 */
public final class PlanCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialCardView card;
    public final RadioButton radio;
    public final TextView title;
    public final TextView description;
    public final TextView price;
    public final TextView savings;

    public PlanCardBinding(LinearLayout rootView, MaterialCardView card, RadioButton radio, TextView title, TextView description, TextView price, TextView savings) {
        this.rootView = rootView;
        this.card = card;
        this.radio = radio;
        this.title = title;
        this.description = description;
        this.price = price;
        this.savings = savings;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflated root gets no layout params from one.
     */
    public static PlanCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlanCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind gets the card's own root and not the parent.
        // Attaching happens afterwards with addView. If attachToParent is true and parent is null,
        // addView throws.
        View root = inflater.inflate(R.layout.plan_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order. id always holds the id being looked up, so a failure
     * names the view that is missing.
     */
    public static PlanCardBinding bind(View rootView) {
        int id;
        // Any break leaves this labeled block and falls through to the error after it. Only a
        // complete lookup returns from inside it.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }
            id = R.id.savings;
            TextView savings = ViewBindings.findChildViewById(rootView, id);
            if (savings == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new PlanCardBinding((LinearLayout) rootView, card, radio, title, description, price, savings);
        }
        // If price is missing, getResourceName gives something like
        // "com.motorola.spaces:id/price", and the message ends with that.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
