/* View binding of layout fragment_sign_in (written by hand; there is no generator here). */
package bindings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds views of fragment_sign_in that are found elsewhere: email and phone inputs, each with its
 * field and layout, the password, and the action buttons. There is no inflate or bind here, so the
 * constructor needs every view.
 */
public final class SignInBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextInputEditText emailEt;
    public final TextInputLayout emailTl;
    public final AppCompatButton forgotPasswordBt;
    public final TextInputEditText passwordEt;
    public final TextInputLayout passwordTl;
    public final TextInputEditText phoneNumberEt;
    public final TextInputLayout phoneNumberTl;
    public final AppCompatButton signInBt;
    public final AppCompatButton signUpBt;
    public final Toolbar toolbar;

    public SignInBinding(ConstraintLayout root, TextInputEditText emailEt, TextInputLayout emailTl, AppCompatButton forgotPasswordBt, TextInputEditText passwordEt, TextInputLayout passwordTl, TextInputEditText phoneNumberEt, TextInputLayout phoneNumberTl, AppCompatButton signInBt, AppCompatButton signUpBt, Toolbar toolbar) {
        this.root = root;
        this.emailEt = emailEt;
        this.emailTl = emailTl;
        this.forgotPasswordBt = forgotPasswordBt;
        this.passwordEt = passwordEt;
        this.passwordTl = passwordTl;
        this.phoneNumberEt = phoneNumberEt;
        this.phoneNumberTl = phoneNumberTl;
        this.signInBt = signInBt;
        this.signUpBt = signUpBt;
        this.toolbar = toolbar;
    }

    /**
     * The ConstraintLayout given to the constructor is the root.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
