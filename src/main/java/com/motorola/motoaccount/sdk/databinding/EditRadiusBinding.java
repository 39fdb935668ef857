/* View binding of layout edit_radius (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.motorola.spaces.R;

/**
 * Keeps the ConstraintLayout root of edit_radius and seven children: a map, a guideline, an icon,
 * two text views, a slider and a save button. All seven are resolved once in bind.
 */
public final class EditRadiusBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Only a reference. A MapView expects its owner to forward lifecycle calls such as onCreate
     * and onResume, and this class makes none of them.
     */
    public final MapView mapView;
    /**
     * A Guideline is a real view in the hierarchy, so it is bound by id like the other children.
     */
    public final Guideline bottomSheetMaxPercent;
    public final ImageView iconImageView;
    public final TextView nameTextView;
    public final TextView addressTextView;
    public final Slider radiusSlider;
    public final MaterialButton saveButton;

    /**
     * Stores the views without checks. nameTextView and addressTextView share a type, so swapping
     * them compiles but shows each text in the other view.
     */
    public EditRadiusBinding(ConstraintLayout rootView, MapView mapView, Guideline bottomSheetMaxPercent, ImageView iconImageView, TextView nameTextView, TextView addressTextView, Slider radiusSlider, MaterialButton saveButton) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.bottomSheetMaxPercent = bottomSheetMaxPercent;
        this.iconImageView = iconImageView;
        this.nameTextView = nameTextView;
        this.addressTextView = addressTextView;
        this.radiusSlider = radiusSlider;
        this.saveButton = saveButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditRadiusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false so it returns the inflated root instead of the parent. Attaching,
     * when requested, is done by hand and needs a non-null parent.
     */
    public static EditRadiusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_radius, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the seven children in field order and stops at the first null. Example: if map_view
     * is found but bottom_sheet_max_percent is not, id stays at R.id.bottom_sheet_max_percent and
     * the exception names that guideline.
     */
    public static EditRadiusBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.bottom_sheet_max_percent;
            Guideline bottomSheetMaxPercent = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetMaxPercent == null) {
                break missingId;
            }
            id = R.id.icon_image_view;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }
            id = R.id.name_text_view;
            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }
            id = R.id.address_text_view;
            TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressTextView == null) {
                break missingId;
            }
            id = R.id.radius_slider;
            // The lookup is generic, so the type of this variable decides the cast. A view with
            // this id that is not a Slider throws ClassCastException instead of breaking out of
            // the block.
            Slider radiusSlider = ViewBindings.findChildViewById(rootView, id);
            if (radiusSlider == null) {
                break missingId;
            }
            id = R.id.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Needs the layout root to be a ConstraintLayout, or the cast throws.
            return new EditRadiusBinding((ConstraintLayout) rootView, mapView, bottomSheetMaxPercent, iconImageView, nameTextView, addressTextView, radiusSlider, saveButton);
        }
        // Builds the exception text from the id left by the failed lookup.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
