/* View binding of layout activity_manage_invite (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.motorola.spaces.R;

/**
 * The whole layout of activity_manage_invite is a single FragmentContainerView, so the binding
 * holds only its root and looks up no child views.
 */
public final class ActivityManageInviteBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    public ActivityManageInviteBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ActivityManageInviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root by hand, because LayoutInflater returns the
     * parent instead of the inflated view when it attaches.
     */
    public static ActivityManageInviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manage_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityManageInviteBinding bind(View rootView) {
        // Without this check a null root would be stored and fail only later, when it is used.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the view is not a FragmentContainerView.
        return new ActivityManageInviteBinding((FragmentContainerView) rootView);
    }
}
