/* View binding of layout battery_status (written by hand; there is no generator here). */
package ce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Holds the battery_status root and its required icon; get one through inflate or bind, which fail
 * if the icon is absent.
 */
public final class BatteryStatusBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;

    public BatteryStatusBinding(ConstraintLayout rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BatteryStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and then added by hand, so it takes the parent's layout
     * params yet is itself returned; attachToParent true needs a non-null parent.
     */
    public static BatteryStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.battery_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BatteryStatusBinding bind(View rootView) {
        int id;
        // Breaking out of the labelled block leaves id set to the view that was missing, which the
        // exception below names.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root isn't a ConstraintLayout.
            return new BatteryStatusBinding((ConstraintLayout) rootView, icon);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
