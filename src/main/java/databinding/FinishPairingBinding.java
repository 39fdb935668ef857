/* View binding of layout finish_pairing (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds direct references to the views of the finish_pairing layout, so callers do not repeat
 * lookups; an instance comes from bind, from either inflate overload, or from the constructor with
 * views the caller already found.
 */
public final class FinishPairingBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is private, unlike the child view fields, which callers read
     * directly.
     */
    private final ConstraintLayout rootView;
    public final TextView title;
    public final TextView description;
    public final TextView subDescription;
    public final ImageView managedPicture;
    public final ImageView adminPicture;
    public final MaterialButton managedDevicePairingFinishButton;

    /**
     * Stores the given views as they are with no null checks, so only instances made by bind are
     * known to have every field non-null.
     */
    public FinishPairingBinding(ConstraintLayout rootView, TextView title, TextView description, TextView subDescription, ImageView managedPicture, ImageView adminPicture, MaterialButton managedDevicePairingFinishButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.subDescription = subDescription;
        this.managedPicture = managedPicture;
        this.adminPicture = adminPicture;
        this.managedDevicePairingFinishButton = managedDevicePairingFinishButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FinishPairingBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the layout root then gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FinishPairingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the view itself but can still use parent to
        // build layout params; attaching is done below, and attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.finish_pairing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FinishPairingBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so when a view is absent the break leaves id
        // naming that view for the error after the block; checks run in field order and stop at
        // the first miss.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.sub_description;
            TextView subDescription = ViewBindings.findChildViewById(rootView, id);
            if (subDescription == null) {
                break missingId;
            }
            id = R.id.managed_picture;
            ImageView managedPicture = ViewBindings.findChildViewById(rootView, id);
            if (managedPicture == null) {
                break missingId;
            }
            id = R.id.admin_picture;
            ImageView adminPicture = ViewBindings.findChildViewById(rootView, id);
            if (adminPicture == null) {
                break missingId;
            }
            id = R.id.managed_device_pairing_finish_button;
            MaterialButton managedDevicePairingFinishButton = ViewBindings.findChildViewById(rootView, id);
            if (managedDevicePairingFinishButton == null) {
                break missingId;
            }
            // Reached only when all six views were found; the cast assumes the layout root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new FinishPairingBinding((ConstraintLayout) rootView, title, description, subDescription, managedPicture, adminPicture, managedDevicePairingFinishButton);
        }
        // Example: if title and description are found but sub_description is not, id is
        // R.id.sub_description here and the message ends with a name of the form
        // package:id/sub_description.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
