/* View binding of layout view_settings_overlay_input_pin (written by hand; there is no generator here). */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Built only through its constructor, which stores the root, button and input layout as given
 * without any lookup or check.
 */
public final class PinScreenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnContinue;
    /**
     * The input wrapper; the editable field inside it is reached through this layout, for example
     * with getEditText.
     */
    public final TextInputLayout tilPin;

    public PinScreenBinding(LinearLayout rootView, MaterialButton btnContinue, TextInputLayout tilPin) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.tilPin = tilPin;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
