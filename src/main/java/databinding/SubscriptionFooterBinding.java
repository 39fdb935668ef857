/* View binding of layout subscription_footer (written by hand; there is no generator here). */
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
 * Binding for subscription_footer with one required child, footerLink. bind refuses to construct
 * it unless that view exists beneath the root.
 */
public final class SubscriptionFooterBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView footerLink;

    public SubscriptionFooterBinding(LinearLayout rootView, TextView footerLink) {
        this.rootView = rootView;
        this.footerLink = footerLink;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params without adopting the view. Attaching happens only through
        // addView, so a null parent with attachToParent true would fail there.
        View root = inflater.inflate(R.layout.subscription_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionFooterBinding bind(View rootView) {
        int id;
        // With a single lookup, any break here reports footer_link. The method either returns a
        // binding or throws; it never returns null.
        missingId: {
            id = R.id.footer_link;
            TextView footerLink = ViewBindings.findChildViewById(rootView, id);
            if (footerLink == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException after
            // footerLink has been found.
            return new SubscriptionFooterBinding((LinearLayout) rootView, footerLink);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
