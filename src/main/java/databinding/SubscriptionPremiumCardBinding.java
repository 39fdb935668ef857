/* View binding of layout subscription_premium_card (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binding for subscription_premium_card holding the upgrade button. SubscriptionBinding creates it
 * from the view it finds under premium_card.
 */
public final class SubscriptionPremiumCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton upgradeButton;

    public SubscriptionPremiumCardBinding(LinearLayout rootView, MaterialButton upgradeButton) {
        this.rootView = rootView;
        this.upgradeButton = upgradeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionPremiumCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionPremiumCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, and the view is added to it only through addView. That
        // call runs only for attachToParent true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.subscription_premium_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionPremiumCardBinding bind(View rootView) {
        int id;
        // There is a single lookup, so a break always reports upgrade_button. bind either returns
        // a complete binding or throws NullPointerException; it does not return null.
        missingId: {
            id = R.id.upgrade_button;
            MaterialButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
            if (upgradeButton == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException if it is any other class.
            return new SubscriptionPremiumCardBinding((LinearLayout) rootView, upgradeButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
