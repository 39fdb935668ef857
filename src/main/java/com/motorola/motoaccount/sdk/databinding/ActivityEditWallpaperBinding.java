/* View binding of layout activity_edit_wallpaper (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds the root, toolbar, wallpaper list and apply button of activity_edit_wallpaper; when built
 * by bind, none of the fields is null.
 */
public final class ActivityEditWallpaperBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final RecyclerView wallpaperList;
    public final MaterialButton buttonApply;

    public ActivityEditWallpaperBinding(ConstraintLayout rootView, Toolbar toolbar, RecyclerView wallpaperList, MaterialButton buttonApply) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.wallpaperList = wallpaperList;
        this.buttonApply = buttonApply;
    }

    /**
     * Returns the narrowed ConstraintLayout type, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container.
     */
    public static ActivityEditWallpaperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root by hand, because LayoutInflater returns the
     * parent instead of the inflated view when it attaches, while bind needs the layout's own
     * root.
     */
    public static ActivityEditWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks toolbar, wallpaper_list and button_apply in that order; the first one missing ends
     * the search.
     */
    public static ActivityEditWallpaperBinding bind(View rootView) {
        int id;
        // id keeps the id just tried, so after a break the message names the first absent view;
        // for example, with only button_apply absent it ends in id/button_apply.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.wallpaper_list;
            RecyclerView wallpaperList = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperList == null) {
                break missingId;
            }
            id = R.id.button_apply;
            MaterialButton buttonApply = ViewBindings.findChildViewById(rootView, id);
            if (buttonApply == null) {
                break missingId;
            }
            // Reached only when all three views were found; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityEditWallpaperBinding((ConstraintLayout) rootView, toolbar, wallpaperList, buttonApply);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
