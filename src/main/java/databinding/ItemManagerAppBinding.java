/* View binding of layout item_manager_app (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Holds direct references to the three child views of one row, so callers can reach them without
 * repeated lookups. All fields are final and are set only by the constructor.
 */
public final class ItemManagerAppBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView appIcon;
    public final TextView appName;
    public final CheckBox appCheck;

    public ItemManagerAppBinding(LinearLayout rootView, ImageView appIcon, TextView appName, CheckBox appCheck) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appCheck = appCheck;
    }

    /**
     * The return type narrows ViewBinding's View to LinearLayout, the same type that bind casts
     * the root to.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached row. With no parent, the root's layout parameters from the XML are not
     * resolved against any container.
     */
    public static ItemManagerAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemManagerAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // the parent. The parent only supplies layout parameters, and attaching is done below by
        // hand.
        View root = inflater.inflate(R.layout.item_manager_app, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemManagerAppBinding bind(View rootView) {
        int id;
        // Each step stores its id before searching. When a break leaves this block, id names the
        // first child that was not found, and later children are never searched: if app_icon is
        // missing, app_name is not looked up.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }
            id = R.id.app_check;
            CheckBox appCheck = ViewBindings.findChildViewById(rootView, id);
            if (appCheck == null) {
                break missingId;
            }
            // The cast happens only after all three children were found. A root of any other type
            // then throws ClassCastException instead of the missing-view exception.
            return new ItemManagerAppBinding((LinearLayout) rootView, appIcon, appName, appCheck);
        }
        // getResourceName gives the "package:type/entry" form, so a missing icon yields a message
        // ending in "id/app_icon".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
