/* View binding of layout fragment_reset_password (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.motorola.spaces.R;

/**
 * Binding for fragment_reset_password with a toolbar, a password input layout and two password
 * edit texts; bind requires all four to exist.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    /**
     * Only the first password field has a TextInputLayout reference here; the confirmation edit
     * text is held without its wrapper.
     */
    public final TextInputLayout tilPassword;
    public final TextInputEditText tiePassword;
    public final TextInputEditText tiePasswordConfirmation;

    /**
     * Views are assigned as given, and nothing checks for null.
     */
    public FragmentResetPasswordBinding(ConstraintLayout rootView, Toolbar toolbar, TextInputLayout tilPassword, TextInputEditText tiePassword, TextInputEditText tiePasswordConfirmation) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilPassword = tilPassword;
        this.tiePassword = tiePassword;
        this.tiePasswordConfirmation = tiePasswordConfirmation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentResetPasswordBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the explicit addView below, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentResetPasswordBinding bind(View rootView) {
        int id;
        // id is set before each of the four searches, so breaking out leaves it on the first view
        // that was not found, and later views are not searched.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.til_password;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }
            id = R.id.tie_password;
            TextInputEditText tiePassword = ViewBindings.findChildViewById(rootView, id);
            if (tiePassword == null) {
                break missingId;
            }
            id = R.id.tie_password_confirmation;
            TextInputEditText tiePasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (tiePasswordConfirmation == null) {
                break missingId;
            }
            // All four views exist at this point; the root cast requires a ConstraintLayout.
            return new FragmentResetPasswordBinding((ConstraintLayout) rootView, toolbar, tilPassword, tiePassword, tiePasswordConfirmation);
        }
        // Example: a layout with toolbar and til_password but no tie_password breaks at the third
        // check and reports tie_password's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
