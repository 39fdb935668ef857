/* View binding of layout fragment_search_places (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.motorola.spaces.R;

/**
 * Binds the nine required views of fragment_search_places, from the back button and search field
 * down to the not-found label, to public final fields; a binding returned by bind has every field
 * non-null.
 */
public final class FragmentSearchPlacesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final MaterialCardView searchBar;
    /**
     * Typed as EditText, so bind needs the view with ID search_text to be an EditText or a
     * subclass of it; the other screens in this package reuse that ID as a plain TextView.
     */
    public final EditText searchText;
    public final MaterialButton savedLocationsButton;
    public final LinearLayout savedLocationsContainer;
    public final RecyclerView savedLocations;
    public final LinearLayout suggestionsContainer;
    public final RecyclerView suggestions;
    public final TextView locationNotFound;

    /**
     * Assigns the references without checking them; callers that skip bind must make sure each
     * view really belongs to rootView's tree.
     */
    public FragmentSearchPlacesBinding(ConstraintLayout rootView, ImageButton backButton, MaterialCardView searchBar, EditText searchText, MaterialButton savedLocationsButton, LinearLayout savedLocationsContainer, RecyclerView savedLocations, LinearLayout suggestionsContainer, RecyclerView suggestions, TextView locationNotFound) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.searchText = searchText;
        this.savedLocationsButton = savedLocationsButton;
        this.savedLocationsContainer = savedLocationsContainer;
        this.savedLocations = savedLocations;
        this.suggestionsContainer = suggestionsContainer;
        this.suggestions = suggestions;
        this.locationNotFound = locationNotFound;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the returned root
     * has no layout params from a container yet.
     */
    public static FragmentSearchPlacesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Both inflate methods end in bind, so a layout that lacks any required ID fails at inflation
     * time rather than later when a field is used.
     */
    public static FragmentSearchPlacesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent, when given, only serves to build layout
        // params for the root, and attaching happens in the next step if asked for.
        View root = inflater.inflate(R.layout.fragment_search_places, parent, false);
        // A true flag with a null parent fails on the addView call, before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast on the first missing view, for example if saved_locations_container and
     * suggestions are both absent, the search stops at saved_locations_container and only that
     * name is reported; fix it and the next run reports suggestions.
     */
    public static FragmentSearchPlacesBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path below instead
        // of repeating the throw nine times.
        missingId: {
            // The order of these lookups decides which missing ID is reported when several are
            // absent; changing it changes the message, not the result on success.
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
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            id = R.id.saved_locations_button;
            MaterialButton savedLocationsButton = ViewBindings.findChildViewById(rootView, id);
            if (savedLocationsButton == null) {
                break missingId;
            }
            id = R.id.saved_locations_container;
            LinearLayout savedLocationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (savedLocationsContainer == null) {
                break missingId;
            }
            id = R.id.saved_locations;
            RecyclerView savedLocations = ViewBindings.findChildViewById(rootView, id);
            if (savedLocations == null) {
                break missingId;
            }
            id = R.id.suggestions_container;
            LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsContainer == null) {
                break missingId;
            }
            id = R.id.suggestions;
            RecyclerView suggestions = ViewBindings.findChildViewById(rootView, id);
            if (suggestions == null) {
                break missingId;
            }
            id = R.id.location_not_found;
            TextView locationNotFound = ViewBindings.findChildViewById(rootView, id);
            if (locationNotFound == null) {
                break missingId;
            }
            // Every local here is non-null, since each null case left the block earlier; the root
            // must be a ConstraintLayout for the cast to succeed.
            return new FragmentSearchPlacesBinding((ConstraintLayout) rootView, backButton, searchBar, searchText, savedLocationsButton, savedLocationsContainer, savedLocations, suggestionsContainer, suggestions, locationNotFound);
        }
        // id holds the last ID tried, which is the one that came back null; getResourceName turns
        // it into a readable package:type/name string for the NullPointerException text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
