/* View binding of layout view_location_overlay_provider_disabled (written by hand; there is no generator here). */
package com.motorola.spaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds the overlay for a disabled location provider: a title, a subtitle and a continue button.
 * The root is private and reached through getRoot.
 */
public final class ViewLocationOverlayProviderDisabledBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final MaterialButton buttContinue;

    public ViewLocationOverlayProviderDisabledBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubtitle, MaterialButton buttContinue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.buttContinue = buttContinue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and stays unattached.
     */
    public static ViewLocationOverlayProviderDisabledBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches. The root is added to parent afterwards only if
     * attachToParent is true, so bind works on the inflated root rather than on parent. A null
     * parent with attachToParent true fails at addView.
     */
    public static ViewLocationOverlayProviderDisabledBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_location_overlay_provider_disabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLocationOverlayProviderDisabledBinding bind(View rootView) {
        int id;
        // Lookups go title, subtitle, butt_continue, and id is stored before each one. A miss
        // breaks out with id naming the view that was absent; for example, a missing tv_title
        // stops the search at the first step.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.butt_continue;
            MaterialButton buttContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttContinue == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top-level view is not a
            // LinearLayout.
            return new ViewLocationOverlayProviderDisabledBinding((LinearLayout) rootView, tvTitle, tvSubtitle, buttContinue);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
