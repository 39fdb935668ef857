/* View binding of layout fragment_scan_q_r_code (written by hand; there is no generator here). */
package databinding;

import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the fragment_scan_q_r_code root with its finish button, QR image view and toolbar;
 * instances come only from the constructor, so the caller finds the views.
 */
public final class FragmentScanQRCodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton buttonFinish;
    public final ImageView imageQR;
    public final Toolbar toolbar;

    /**
     * Each argument is stored as passed with no null checks, and getRoot later returns the same
     * root given here.
     */
    public FragmentScanQRCodeBinding(ConstraintLayout root, MaterialButton buttonFinish, ImageView imageQR, Toolbar toolbar) {
        this.root = root;
        this.buttonFinish = buttonFinish;
        this.imageQR = imageQR;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
