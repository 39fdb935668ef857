/* View binding of layout fragment_join_family (written by hand; there is no generator here). */
package bindings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views of fragment_join_family that are found elsewhere; there is no inflate or bind here,
 * so the caller passes in the root, the button and the toolbar.
 */
public final class JoinFamilyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton sendVerificationCodeBt;
    public final Toolbar toolbar;

    public JoinFamilyBinding(ConstraintLayout root, AppCompatButton sendVerificationCodeBt, Toolbar toolbar) {
        this.root = root;
        this.sendVerificationCodeBt = sendVerificationCodeBt;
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
