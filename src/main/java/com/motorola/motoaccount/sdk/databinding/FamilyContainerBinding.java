/* View binding of layout family_container (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.motorola.spaces.R;

/**
 * Wraps only the FrameLayout root of family_container. No child view is bound, so getRoot is the
 * only handle the binding gives.
 */
public final class FamilyContainerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public FamilyContainerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FamilyContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and then added by hand, so bind receives the inflated root. A
     * true attachToParent needs a non-null parent.
     */
    public static FamilyContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.family_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Without child lookups, nothing else would reject a null root: casting null succeeds and
     * would yield a binding whose getRoot returns null. This check fails fast instead. A non-null
     * root of another type fails the cast.
     */
    public static FamilyContainerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FamilyContainerBinding((FrameLayout) rootView);
    }
}
