/* View binding of layout fragment_saved_location (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds the four required views of fragment_saved_location to public final fields; a binding built
 * through bind never holds a null field, because every lookup is checked before the constructor
 * runs.
 */
public final class FragmentSavedLocationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final RecyclerView rvSavedPlaces;
    public final MaterialButton saveLocationButton;
    public final FrameLayout loading;

    public FragmentSavedLocationBinding(ConstraintLayout rootView, ImageButton backButton, RecyclerView rvSavedPlaces, MaterialButton saveLocationButton, FrameLayout loading) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.rvSavedPlaces = rvSavedPlaces;
        this.saveLocationButton = saveLocationButton;
        this.loading = loading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params generated from a container and is
     * not attached anywhere; the caller adds it to a hierarchy later.
     */
    public static FragmentSavedLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is attached with
     * parent.addView below.
     */
    public static FragmentSavedLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards lets parent supply layout params for
        // the root while attaching stays a separate, optional step.
        View root = inflater.inflate(R.layout.fragment_saved_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required ID among rootView's descendants in a fixed order; id always holds the
     * ID being checked, so when a lookup returns null the break leaves the block with the failing
     * ID still stored for the error message.
     */
    public static FragmentSavedLocationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.rv_saved_places;
            RecyclerView rvSavedPlaces = ViewBindings.findChildViewById(rootView, id);
            if (rvSavedPlaces == null) {
                break missingId;
            }
            id = R.id.save_location_button;
            MaterialButton saveLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (saveLocationButton == null) {
                break missingId;
            }
            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-view exception.
            return new FragmentSavedLocationBinding((ConstraintLayout) rootView, backButton, rvSavedPlaces, saveLocationButton, loading);
        }
        // Reached only through a break: if back_button is found but rv_saved_places is not, id
        // still equals R.id.rv_saved_places, its resource name goes into the message, and the IDs
        // after it are never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
