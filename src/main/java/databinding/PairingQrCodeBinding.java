/* View binding of layout pairing_qr_code (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds six required children of a ConstraintLayout root: three texts, an image, a progress bar
 * and a button.
 */
public final class PairingQrCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView description;
    public final ImageView qrCode;
    /**
     * bind only finds views and changes no visibility or content, so the starting state of
     * progressBar and qrCode comes from the layout XML.
     */
    public final ProgressBar progressBar;
    /**
     * Declared as MaterialButton. A plain Button under the button id would fail the implicit cast
     * in bind with ClassCastException.
     */
    public final MaterialButton button;

    /**
     * Stores the six references unchecked; use bind to guarantee that each exists under rootView.
     */
    public PairingQrCodeBinding(ConstraintLayout rootView, TextView title, TextView subtitle, TextView description, ImageView qrCode, ProgressBar progressBar, MaterialButton button) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.qrCode = qrCode;
        this.progressBar = progressBar;
        this.button = button;
    }

    /**
     * Returns the ConstraintLayout root as passed in.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PairingQrCodeBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static PairingQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; the parent, if any, only shapes
        // layout parameters.
        View root = inflater.inflate(R.layout.pairing_qr_code, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PairingQrCodeBinding bind(View rootView) {
        int id;
        // Searches title, subtitle, description, qr_code, progress_bar and button in that order,
        // stopping at the first one absent.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.qr_code;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            // R.id.progress_bar is also looked up by ProgressLayoutBinding; the search here stays
            // inside this rootView.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout once all six lookups have passed.
            return new PairingQrCodeBinding((ConstraintLayout) rootView, title, subtitle, description, qrCode, progressBar, button);
        }
        // Example: a missing qr_code leaves id at R.id.qr_code, so the message ends in
        // "id/qr_code"; progress_bar and button were not searched.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
