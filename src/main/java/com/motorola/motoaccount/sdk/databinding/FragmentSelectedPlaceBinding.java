/* View binding of layout fragment_selected_place (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.motorola.spaces.R;
import com.motorola.spaces.presentation.ui.places.selectedplace.SaveButton;

/**
 * Binds the eleven required child views of fragment_selected_place, including a map, a search bar,
 * place details and a loading container, to public final fields; bind checks each one in turn
 * before building the binding.
 */
public final class FragmentSelectedPlaceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Found like any other view; this binding makes no MapView lifecycle calls, so whoever owns
     * the binding has to forward them.
     */
    public final MapView mapView;
    public final ImageButton backButton;
    public final MaterialCardView searchBar;
    public final TextView searchText;
    /**
     * A Guideline is a View that ConstraintLayout uses only for positioning, yet bind still treats
     * it as required and fails if its ID is absent.
     */
    public final Guideline bottomSheetMaxPercent;
    public final ImageView icon;
    public final TextView name;
    public final TextView address;
    public final TextView distance;
    /**
     * Typed as the custom SaveButton, so the view with ID save_location_button in this layout must
     * be that class or a subclass for the generic lookup to assign without a ClassCastException.
     */
    public final SaveButton saveLocationButton;
    public final FrameLayout containerLoading;

    /**
     * Takes the root plus eleven children in the same order bind passes them; swapping two
     * arguments of the same type, such as name and address, would compile but bind the wrong
     * views.
     */
    public FragmentSelectedPlaceBinding(ConstraintLayout rootView, MapView mapView, ImageButton backButton, MaterialCardView searchBar, TextView searchText, Guideline bottomSheetMaxPercent, ImageView icon, TextView name, TextView address, TextView distance, SaveButton saveLocationButton, FrameLayout containerLoading) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.searchText = searchText;
        this.bottomSheetMaxPercent = bottomSheetMaxPercent;
        this.icon = icon;
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.saveLocationButton = saveLocationButton;
        this.containerLoading = containerLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so no container layout params are created for the root and nothing is
     * attached.
     */
    public static FragmentSelectedPlaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls
     * parent.addView.
     */
    public static FragmentSelectedPlaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is what bind expects to receive.
        View root = inflater.inflate(R.layout.fragment_selected_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the eleven IDs from map_view to container_loading, stopping at the first one not
     * found; id is overwritten before every lookup so it always names the current check.
     */
    public static FragmentSelectedPlaceBinding bind(View rootView) {
        int id;
        missingId: {
            // Like every lookup below, this searches rootView's descendants, so an ID placed on
            // the root view itself would not be found.
            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.search_bar;
            MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.search_text;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            id = R.id.bottom_sheet_max_percent;
            Guideline bottomSheetMaxPercent = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetMaxPercent == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }
            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }
            id = R.id.save_location_button;
            // The generic lookup infers SaveButton from the assignment; a null result means the ID
            // is absent, while a view of the wrong class fails with a cast error instead.
            SaveButton saveLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (saveLocationButton == null) {
                break missingId;
            }
            id = R.id.container_loading;
            FrameLayout containerLoading = ViewBindings.findChildViewById(rootView, id);
            if (containerLoading == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeeded; the root must be a ConstraintLayout
            // for this cast.
            return new FragmentSelectedPlaceBinding((ConstraintLayout) rootView, mapView, backButton, searchBar, searchText, bottomSheetMaxPercent, icon, name, address, distance, saveLocationButton, containerLoading);
        }
        // For example, if map_view through distance are present but save_location_button is
        // missing, id is R.id.save_location_button here and container_loading is never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
