/* View binding of layout grid_layout (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds the toolbar, home preview image, option list and apply button of grid_layout to public
 * final fields; bind verifies all four exist before building the binding.
 */
public final class GridLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * An androidx Toolbar, so the view with ID toolbar in this layout must be that class or a
     * subclass of it.
     */
    public final Toolbar toolbar;
    public final ImageView homePreview;
    public final RecyclerView gridOptionList;
    public final MaterialButton applyButton;

    public GridLayoutBinding(ConstraintLayout rootView, Toolbar toolbar, ImageView homePreview, RecyclerView gridOptionList, MaterialButton applyButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.homePreview = homePreview;
        this.gridOptionList = gridOptionList;
        this.applyButton = applyButton;
    }

    /**
     * Returns the ConstraintLayout root, which is the view to attach or hand to a host as its
     * content.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GridLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the root is inflated without attaching
     * and then added with addView.
     */
    public static GridLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first absent ID in the order toolbar, home_preview, grid_option_list,
     * apply_button; if home_preview and apply_button are both missing, only home_preview is
     * reported.
     */
    public static GridLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.home_preview;
            ImageView homePreview = ViewBindings.findChildViewById(rootView, id);
            if (homePreview == null) {
                break missingId;
            }
            id = R.id.grid_option_list;
            RecyclerView gridOptionList = ViewBindings.findChildViewById(rootView, id);
            if (gridOptionList == null) {
                break missingId;
            }
            id = R.id.apply_button;
            MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }
            // Every lookup succeeded; the root must be a ConstraintLayout for this cast.
            return new GridLayoutBinding((ConstraintLayout) rootView, toolbar, homePreview, gridOptionList, applyButton);
        }
        // id still holds the ID whose lookup returned null, and its resource name goes into the
        // NullPointerException text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
