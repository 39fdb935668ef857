/* View binding of layout subscription_toggle_card (written by hand; there is no generator here). */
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
 * Binding for subscription_toggle_card holding one TextView. Its id, title, is the same as the
 * header's, but lookups stay inside this root.
 */
public final class SubscriptionToggleCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;

    public SubscriptionToggleCardBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionToggleCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionToggleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching yields matching layout params. addView
        // attaches the view only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.subscription_toggle_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionToggleCardBinding bind(View rootView) {
        int id;
        // Only the title lookup can fail here. If it does, id holds R.id.title, and the message
        // carries that resource name.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root must be a LinearLayout; otherwise this cast throws after the title check
            // has passed.
            return new SubscriptionToggleCardBinding((LinearLayout) rootView, title);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
