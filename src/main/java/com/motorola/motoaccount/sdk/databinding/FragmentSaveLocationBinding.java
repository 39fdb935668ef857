/* View binding of layout fragment_save_location (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Holds direct references to the views of one fragment_save_location tree so callers read them as
 * fields instead of repeating findViewById lookups; each field is final and is set once, in the
 * constructor.
 */
public final class FragmentSaveLocationBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView address;
    public final ImageButton backButton;
    public final MaterialButton btnSave;
    public final LinearLayoutCompat container;
    public final TextView distance;
    public final ImageView icon;
    public final FrameLayout loading;
    public final TextView name;
    public final TextView radius;
    public final RecyclerView rvFamilyMembers;

    /**
     * Stores all eleven references exactly as passed, with no null or type checks, so the caller
     * must supply views already found inside the same tree as rootView.
     */
    public FragmentSaveLocationBinding(ConstraintLayout rootView, TextView address, ImageButton backButton, MaterialButton btnSave, LinearLayoutCompat container, TextView distance, ImageView icon, FrameLayout loading, TextView name, TextView radius, RecyclerView rvFamilyMembers) {
        this.rootView = rootView;
        this.address = address;
        this.backButton = backButton;
        this.btnSave = btnSave;
        this.container = container;
        this.distance = distance;
        this.icon = icon;
        this.loading = loading;
        this.name = name;
        this.radius = radius;
        this.rvFamilyMembers = rvFamilyMembers;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
