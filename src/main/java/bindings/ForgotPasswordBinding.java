/* View binding of layout fragment_forgot_password (written by hand; there is no generator here). */
package bindings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views of fragment_forgot_password that are found elsewhere; there is no inflate or bind
 * here, so the constructor needs all three views.
 */
public final class ForgotPasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton sendEmailBt;
    public final Toolbar toolbar;

    public ForgotPasswordBinding(ConstraintLayout root, AppCompatButton sendEmailBt, Toolbar toolbar) {
        this.root = root;
        this.sendEmailBt = sendEmailBt;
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
