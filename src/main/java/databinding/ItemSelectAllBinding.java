/* View binding of layout item_select_all (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Wraps a layout whose only required child is one checkbox, so its single lookup in bind decides
 * whether binding succeeds.
 */
public final class ItemSelectAllBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The one child reference. It is final, so a binding always points at the checkbox it was
     * built with.
     */
    public final CheckBox cbSelectAll;

    public ItemSelectAllBinding(LinearLayout rootView, CheckBox cbSelectAll) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSelectAllBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means the XML root's layout parameters are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    public static ItemSelectAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root itself. The parent,
        // which may be null when attachToParent is false, only shapes the layout parameters.
        View root = inflater.inflate(R.layout.item_select_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectAllBinding bind(View rootView) {
        int id;
        // With only one lookup, reaching the code after this block always means cb_select_all was
        // not found under rootView.
        missingId: {
            id = R.id.cb_select_all;
            CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }
            // Assumes the root is a LinearLayout; any other root type raises ClassCastException
            // here.
            return new ItemSelectAllBinding((LinearLayout) rootView, cbSelectAll);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
