/* View binding of layout choose_apps_item (written by hand; there is no generator here). */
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
 * Binds one item of the choose_apps_item layout. It looks up both a select-all container with its
 * checkbox and an app container with icon, name and checkbox, so every inflated item must contain
 * all six views.
 */
public final class ChooseAppsItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout containerSelectAll;
    public final CheckBox checkSelectAll;
    public final LinearLayout containerAppOption;
    public final ImageView appIcon;
    public final TextView appName;
    public final CheckBox appCheck;

    /**
     * Arguments are positional. Two LinearLayouts share a type, and so do two CheckBoxes, so
     * swapping containerSelectAll with containerAppOption, or checkSelectAll with appCheck,
     * compiles yet binds the wrong views.
     */
    public ChooseAppsItemBinding(LinearLayout rootView, LinearLayout containerSelectAll, CheckBox checkSelectAll, LinearLayout containerAppOption, ImageView appIcon, TextView appName, CheckBox appCheck) {
        this.rootView = rootView;
        this.containerSelectAll = containerSelectAll;
        this.checkSelectAll = checkSelectAll;
        this.containerAppOption = containerAppOption;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appCheck = appCheck;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChooseAppsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same inflate-then-add sequence as the other bindings: parent must be non-null when
     * attachToParent is true.
     */
    public static ChooseAppsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.choose_apps_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseAppsItemBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first missing view. For example, if
        // app_icon is absent, id still holds R.id.app_icon at the break, so the message names
        // app_icon, and app_name and app_check are never searched.
        missingId: {
            id = R.id.container_select_all;
            LinearLayout containerSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (containerSelectAll == null) {
                break missingId;
            }
            id = R.id.check_select_all;
            CheckBox checkSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (checkSelectAll == null) {
                break missingId;
            }
            id = R.id.container_app_option;
            LinearLayout containerAppOption = ViewBindings.findChildViewById(rootView, id);
            if (containerAppOption == null) {
                break missingId;
            }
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
            // Reached only when all six lookups succeed; the root is cast to LinearLayout.
            return new ChooseAppsItemBinding((LinearLayout) rootView, containerSelectAll, checkSelectAll, containerAppOption, appIcon, appName, appCheck);
        }
        // getResourceName turns the int id into its full resource name for the message, and it
        // throws Resources.NotFoundException if the id has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
