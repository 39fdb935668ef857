/* View binding of layout fragment_sign_up (written by hand; there is no generator here). */
package databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_sign_up holding the root, a toolbar, two buttons and five fields, each
 * given as an edit text plus its TextInputLayout wrapper.
 */
public final class FragmentSignUpBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Fields ending in Et are the edit texts and those ending in Tl the matching input layouts;
     * each pair is two separate references, and nothing here checks that an Et lies inside its Tl.
     */
    public final TextInputEditText confirmPasswordEt;
    public final TextInputLayout confirmPasswordTl;
    public final AppCompatButton continueSignUpBt;
    public final TextInputEditText emailEt;
    public final TextInputLayout emailTl;
    public final TextInputEditText firstNameEt;
    public final TextInputLayout firstNameTl;
    public final AppCompatButton inviteBt;
    public final TextInputEditText passwordEt;
    public final TextInputLayout passwordTl;
    public final TextInputEditText phoneNumberEt;
    public final TextInputLayout phoneNumberTl;
    public final Toolbar toolbar;

    /**
     * Takes fourteen views, root first and the rest in alphabetical name order; arguments of the
     * same type, such as emailEt and firstNameEt, can be swapped without a compile error.
     */
    public FragmentSignUpBinding(ConstraintLayout root, TextInputEditText confirmPasswordEt, TextInputLayout confirmPasswordTl, AppCompatButton continueSignUpBt, TextInputEditText emailEt, TextInputLayout emailTl, TextInputEditText firstNameEt, TextInputLayout firstNameTl, AppCompatButton inviteBt, TextInputEditText passwordEt, TextInputLayout passwordTl, TextInputEditText phoneNumberEt, TextInputLayout phoneNumberTl, Toolbar toolbar) {
        this.root = root;
        this.confirmPasswordEt = confirmPasswordEt;
        this.confirmPasswordTl = confirmPasswordTl;
        this.continueSignUpBt = continueSignUpBt;
        this.emailEt = emailEt;
        this.emailTl = emailTl;
        this.firstNameEt = firstNameEt;
        this.firstNameTl = firstNameTl;
        this.inviteBt = inviteBt;
        this.passwordEt = passwordEt;
        this.passwordTl = passwordTl;
        this.phoneNumberEt = phoneNumberEt;
        this.phoneNumberTl = phoneNumberTl;
        this.toolbar = toolbar;
    }

    /**
     * Returns the public root field itself.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
