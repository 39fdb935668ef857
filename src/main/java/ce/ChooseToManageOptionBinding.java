/* View binding of layout choose_to_manage_option (written by hand; there is no generator here). */
package ce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds one option row, a LinearLayout root with a title and a description text;
 * ChooseToManageBinding calls bind on each included row.
 */
public final class ChooseToManageOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView description;

    public ChooseToManageOptionBinding(LinearLayout rootView, TextView title, TextView description) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChooseToManageOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching and only added to parent afterwards, so layout params
     * come from parent yet bind receives the row itself.
     */
    public static ChooseToManageOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.choose_to_manage_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseToManageOptionBinding bind(View rootView) {
        int id;
        // Title is checked before description; whichever is missing first stays in id and is
        // reported by the exception after the block.
        missingId: {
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
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ChooseToManageOptionBinding((LinearLayout) rootView, title, description);
        }
        // The message carries the resource's full package:type/entry name rather than the bare
        // number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
