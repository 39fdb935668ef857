/* View binding of layout view_settings_overlay_reset_pin_warning (written by hand; there is no generator here). */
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
 * Holds the reset-PIN warning layout's root LinearLayout and its title and two buttons, looked up
 * once by bind, so callers read these fields instead of searching the view tree again.
 */
public final class ViewSettingsOverlayResetPinWarningBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final MaterialButton mbtReset;
    public final MaterialButton mbtContinue;

    public ViewSettingsOverlayResetPinWarningBinding(LinearLayout rootView, TextView tvTitle, MaterialButton mbtReset, MaterialButton mbtContinue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.mbtReset = mbtReset;
        this.mbtContinue = mbtContinue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewSettingsOverlayResetPinWarningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, and the root is then added to parent
     * by hand when attachToParent is true. So parent must be non-null whenever attachToParent is
     * true, or parent.addView throws. The one-argument overload passes a null parent and false.
     */
    public static ViewSettingsOverlayResetPinWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_settings_overlay_reset_pin_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order: title, reset, continue. The first one missing
     * breaks out of the labelled block while id still holds its resource id. For example, if
     * tv_title is found but mbt_reset is not, the exception names mbt_reset.
     */
    public static ViewSettingsOverlayResetPinWarningBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.mbt_reset;
            MaterialButton mbtReset = ViewBindings.findChildViewById(rootView, id);
            if (mbtReset == null) {
                break missingId;
            }
            id = R.id.mbt_continue;
            MaterialButton mbtContinue = ViewBindings.findChildViewById(rootView, id);
            if (mbtContinue == null) {
                break missingId;
            }
            // rootView must be the layout's LinearLayout root, or this cast throws
            // ClassCastException.
            return new ViewSettingsOverlayResetPinWarningBinding((LinearLayout) rootView, tvTitle, mbtReset, mbtContinue);
        }
        // The id is turned into its full resource name so the message says which view was missing;
        // bind never returns a partial binding.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
