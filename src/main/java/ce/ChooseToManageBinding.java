/* View binding of layout choose_to_manage (written by hand; there is no generator here). */
package ce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds the choose_to_manage screen: a back button and two included option rows, each wrapped in
 * its own ChooseToManageOptionBinding.
 */
public final class ChooseToManageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton ibBack;
    /**
     * Both rows use the same binding type; they differ only by the include id they were found
     * under.
     */
    public final ChooseToManageOptionBinding inclPositiveButton;
    public final ChooseToManageOptionBinding inclNegativeButton;

    public ChooseToManageBinding(ConstraintLayout rootView, ImageButton ibBack, ChooseToManageOptionBinding inclPositiveButton, ChooseToManageOptionBinding inclNegativeButton) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.inclPositiveButton = inclPositiveButton;
        this.inclNegativeButton = inclNegativeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChooseToManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached and then calling addView applies the parent's layout params while still
     * returning the root; a null parent with attachToParent true throws NullPointerException.
     */
    public static ChooseToManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.choose_to_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseToManageBinding bind(View rootView) {
        int id;
        // Views are looked up in the order back button, positive row, negative row; the first one
        // absent breaks out with id naming it, so with the positive row missing the negative row
        // is never searched and the message names incl_positive_button.
        missingId: {
            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }
            id = R.id.incl_positive_button;
            View inclPositiveButtonView = ViewBindings.findChildViewById(rootView, id);
            if (inclPositiveButtonView == null) {
                break missingId;
            }
            // The included row's own bind throws for a missing title or description before the
            // negative row is checked.
            ChooseToManageOptionBinding inclPositiveButton = ChooseToManageOptionBinding.bind(inclPositiveButtonView);
            id = R.id.incl_negative_button;
            View inclNegativeButtonView = ViewBindings.findChildViewById(rootView, id);
            if (inclNegativeButtonView == null) {
                break missingId;
            }
            ChooseToManageOptionBinding inclNegativeButton = ChooseToManageOptionBinding.bind(inclNegativeButtonView);
            return new ChooseToManageBinding((ConstraintLayout) rootView, ibBack, inclPositiveButton, inclNegativeButton);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
