/* View binding of layout view_settings_overlay_reset_pin (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.motorola.spaces.R;

/**
 * Binding for view_settings_overlay_reset_pin: two PIN input fields and a save button, all of
 * which bind requires to be present.
 */
public final class ViewSettingsOverlayResetPinBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputLayout tilPIN;
    public final TextInputLayout tilConfirmPIN;
    public final MaterialButton mbtSave;

    /**
     * tilPIN and tilConfirmPIN share a type, so swapping them in a direct call would compile yet
     * exchange the two fields.
     */
    public ViewSettingsOverlayResetPinBinding(LinearLayout rootView, TextInputLayout tilPIN, TextInputLayout tilConfirmPIN, MaterialButton mbtSave) {
        this.rootView = rootView;
        this.tilPIN = tilPIN;
        this.tilConfirmPIN = tilConfirmPIN;
        this.mbtSave = mbtSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewSettingsOverlayResetPinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewSettingsOverlayResetPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view takes layout params from parent but stays detached until addView. That happens
        // only for attachToParent true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_settings_overlay_reset_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewSettingsOverlayResetPinBinding bind(View rootView) {
        int id;
        // Lookups go til_pin, til_confirm_pin, mbt_save. If both input layouts exist but the
        // button does not, id is R.id.mbt_save at the break, and the message names it.
        missingId: {
            id = R.id.til_pin;
            TextInputLayout tilPIN = ViewBindings.findChildViewById(rootView, id);
            if (tilPIN == null) {
                break missingId;
            }
            id = R.id.til_confirm_pin;
            TextInputLayout tilConfirmPIN = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPIN == null) {
                break missingId;
            }
            id = R.id.mbt_save;
            MaterialButton mbtSave = ViewBindings.findChildViewById(rootView, id);
            if (mbtSave == null) {
                break missingId;
            }
            // Casts the root to LinearLayout, which throws ClassCastException for any other root
            // even when all three children were found.
            return new ViewSettingsOverlayResetPinBinding((LinearLayout) rootView, tilPIN, tilConfirmPIN, mbtSave);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
