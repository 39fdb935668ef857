/* View binding of layout spaces_floating_dismiss (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.motorola.spaces.R;

/**
 * Binding with no child lookups: the layout's root LinearLayout is its only field.
 */
public final class SpacesFloatingDismissBinding implements ViewBinding {
    private final LinearLayout rootView;

    public SpacesFloatingDismissBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpacesFloatingDismissBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SpacesFloatingDismissBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand when asked, so bind always receives
        // the layout's root view.
        View root = inflater.inflate(R.layout.spaces_floating_dismiss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no children to check, so the only failures are a null root, reported as a
     * NullPointerException with the message "rootView", and a root that is not a LinearLayout,
     * which fails the cast below with ClassCastException.
     */
    public static SpacesFloatingDismissBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SpacesFloatingDismissBinding((LinearLayout) rootView);
    }
}
