/* View binding of layout subscription_benefits (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.motorola.spaces.R;

/**
 * Wraps only the root of subscription_benefits. The layout's children get no fields, so callers
 * reach them through getRoot.
 */
public final class SubscriptionBenefitsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public SubscriptionBenefitsBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionBenefitsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionBenefitsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The view is attached by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.subscription_benefits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionBenefitsBinding bind(View rootView) {
        // bind performs no child lookups, so this null check is its only validation. The cast that
        // follows throws ClassCastException for a root that is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SubscriptionBenefitsBinding((LinearLayout) rootView);
    }
}
