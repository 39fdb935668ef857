/* View binding of layout floating_window_invisible (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.motorola.spaces.R;

/**
 * Holds only the LinearLayout root of floating_window_invisible. The layout has no other bound
 * views.
 */
public final class FloatingWindowInvisibleBinding implements ViewBinding {
    private final LinearLayout rootView;

    public FloatingWindowInvisibleBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FloatingWindowInvisibleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the layout root, then adds it to parent
     * only when asked. parent must be non-null in that case.
     */
    public static FloatingWindowInvisibleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.floating_window_invisible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This check is needed because casting null to LinearLayout would succeed and produce a
     * binding whose getRoot returns null. A root of another class throws ClassCastException at the
     * cast.
     */
    public static FloatingWindowInvisibleBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FloatingWindowInvisibleBinding((LinearLayout) rootView);
    }
}
