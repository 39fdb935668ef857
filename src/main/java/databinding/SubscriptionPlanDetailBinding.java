/* View binding of layout subscription_plan_detail (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binding for subscription_plan_detail holding two TextViews. SubscriptionBinding creates it from
 * the view found under plan_detail, so both children must exist inside that subtree.
 */
public final class SubscriptionPlanDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView dateText;
    public final TextView statusText;

    /**
     * dateText and statusText share a type, so swapping them in a direct constructor call would
     * compile but point each field at the other view.
     */
    public SubscriptionPlanDetailBinding(LinearLayout rootView, TextView dateText, TextView statusText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionPlanDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionPlanDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives correct layout params. The addView step
        // then attaches the view only for attachToParent true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.subscription_plan_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionPlanDetailBinding bind(View rootView) {
        int id;
        // If date_text is found but status_text is not, id is R.id.status_text at the break, and
        // the exception message carries that resource name.
        missingId: {
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // Only reached when both lookups succeed. The cast still requires the root to be a
            // LinearLayout.
            return new SubscriptionPlanDetailBinding((LinearLayout) rootView, dateText, statusText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
