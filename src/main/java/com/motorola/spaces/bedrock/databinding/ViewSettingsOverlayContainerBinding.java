/* View binding of layout view_settings_overlay_container (written by hand; there is no generator here). */
package com.motorola.spaces.bedrock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.motorola.spaces.R;

/**
 * Holds the views of view_settings_overlay_container, looked up by id. bind needs all three views,
 * and the root must be a FrameLayout.
 */
public final class ViewSettingsOverlayContainerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageButton ivBack;
    public final ViewPager2 vpContent;
    public final FrameLayout flLoading;

    public ViewSettingsOverlayContainerBinding(FrameLayout rootView, ImageButton ivBack, ViewPager2 vpContent, FrameLayout flLoading) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.vpContent = vpContent;
        this.flLoading = flLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewSettingsOverlayContainerBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout's own root layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    public static ViewSettingsOverlayContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and then added by hand, so the parent
        // still supplies layout parameters. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.view_settings_overlay_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewSettingsOverlayContainerBinding bind(View rootView) {
        int id;
        // The labelled block exits at the first view not found, leaving id set to that view's id
        // so the exception names it, for example a message ending in "id/vp_content".
        missingId: {
            id = R.id.iv_back;
            ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.vp_content;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }
            id = R.id.fl_loading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root passed in is not a FrameLayout.
            return new ViewSettingsOverlayContainerBinding((FrameLayout) rootView, ivBack, vpContent, flLoading);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
