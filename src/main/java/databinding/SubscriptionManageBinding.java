/* View binding of layout subscription_manage (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binding for subscription_manage with two required children, a price TextView and an action
 * button. SubscriptionBinding builds it from the view it finds under manage_subscription.
 */
public final class SubscriptionManageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView priceInfo;
    public final MaterialButton actionButton;

    public SubscriptionManageBinding(LinearLayout rootView, TextView priceInfo, MaterialButton actionButton) {
        this.rootView = rootView;
        this.priceInfo = priceInfo;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent shapes the layout params only. addView attaches the view when attachToParent is
        // true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.subscription_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionManageBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order, price_info before action_button. If both are absent, the
        // exception names price_info, because the first break happens there and id still holds
        // that value.
        missingId: {
            id = R.id.price_info;
            TextView priceInfo = ViewBindings.findChildViewById(rootView, id);
            if (priceInfo == null) {
                break missingId;
            }
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Casts the root to LinearLayout, which throws ClassCastException for any other root
            // class, even with both children present.
            return new SubscriptionManageBinding((LinearLayout) rootView, priceInfo, actionButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
