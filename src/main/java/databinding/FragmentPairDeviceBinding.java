/* View binding of layout fragment_pair_device (written by hand; there is no generator here). */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the fragment_pair_device root with its two device-choice buttons and toolbar; the
 * constructor is the only way to build it, using views the caller found itself.
 */
public final class FragmentPairDeviceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton buttonChildDevice;
    public final AppCompatButton buttonParentDevice;
    public final Toolbar toolbar;

    /**
     * Fields are set exactly as passed, with no null validation.
     */
    public FragmentPairDeviceBinding(ConstraintLayout root, AppCompatButton buttonChildDevice, AppCompatButton buttonParentDevice, Toolbar toolbar) {
        this.root = root;
        this.buttonChildDevice = buttonChildDevice;
        this.buttonParentDevice = buttonParentDevice;
        this.toolbar = toolbar;
    }

    /**
     * getRoot returns the same object as the public root field.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
