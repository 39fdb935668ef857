/* View binding of layout fragment_manage_invite (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.motoaccount.sdk.itembinding.ManageInviteOptionBinding;
import com.motorola.spaces.R;

/**
 * Keeps the ConstraintLayout root of fragment_manage_invite, a back button, two included option
 * rows and a FrameLayout named progressContainer. Each option row is wrapped in a
 * ManageInviteOptionBinding.
 */
public final class FragmentManageInviteBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton buttonBack;
    /**
     * Both options share one binding type. They differ only by the include id they were found
     * under.
     */
    public final ManageInviteOptionBinding resendInviteOption;
    public final ManageInviteOptionBinding cancelInviteOption;
    public final FrameLayout progressContainer;

    /**
     * The two ManageInviteOptionBinding arguments can be swapped without a compile error, which
     * would exchange resend and cancel.
     */
    public FragmentManageInviteBinding(ConstraintLayout rootView, ImageButton buttonBack, ManageInviteOptionBinding resendInviteOption, ManageInviteOptionBinding cancelInviteOption, FrameLayout progressContainer) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.resendInviteOption = resendInviteOption;
        this.cancelInviteOption = cancelInviteOption;
        this.progressContainer = progressContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentManageInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so the result is the layout root. Attaching by hand, when requested,
     * needs a non-null parent.
     */
    public static FragmentManageInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view in order and binds each include as soon as it is found, before id moves to
     * the next lookup. A null lookup breaks out with id naming that view.
     */
    public static FragmentManageInviteBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_back;
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.resend_invite_option;
            View resendInviteOptionView = ViewBindings.findChildViewById(rootView, id);
            if (resendInviteOptionView == null) {
                break missingId;
            }
            // Any exception from this nested bind leaves the method directly and does not reach
            // the missing-id message.
            ManageInviteOptionBinding resendInviteOption = ManageInviteOptionBinding.bind(resendInviteOptionView);
            id = R.id.cancel_invite_option;
            View cancelInviteOptionView = ViewBindings.findChildViewById(rootView, id);
            if (cancelInviteOptionView == null) {
                break missingId;
            }
            // Same nested bind for the cancel row. It runs only after resend_invite_option was
            // found and bound.
            ManageInviteOptionBinding cancelInviteOption = ManageInviteOptionBinding.bind(cancelInviteOptionView);
            id = R.id.progress_container;
            FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            // Reached only after all four lookups and both nested binds succeed. The root must be
            // a ConstraintLayout.
            return new FragmentManageInviteBinding((ConstraintLayout) rootView, buttonBack, resendInviteOption, cancelInviteOption, progressContainer);
        }
        // Builds the message from the id of the lookup that found nothing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
