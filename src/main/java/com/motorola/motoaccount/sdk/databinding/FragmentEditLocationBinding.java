/* View binding of layout fragment_edit_location (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Keeps the ConstraintLayout root of fragment_edit_location with ten children: a back button, a
 * container, an icon, three text views, a RecyclerView, save and delete buttons, and a FrameLayout
 * named loading.
 */
public final class FragmentEditLocationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    /**
     * Bound as LinearLayoutCompat, so the view with this id must be that class or a subclass, or
     * bind throws ClassCastException.
     */
    public final LinearLayoutCompat container;
    public final ImageView icon;
    public final TextView name;
    public final TextView address;
    public final TextView distance;
    /**
     * bind sets neither an adapter nor a layout manager. The caller must set both before the list
     * can show rows.
     */
    public final RecyclerView rvFamilyMembers;
    public final MaterialButton btnSave;
    public final MaterialButton btnDelete;
    public final FrameLayout loading;

    /**
     * Three TextViews and two MaterialButtons share types, so argument order mistakes compile.
     * Keep the order that bind uses.
     */
    public FragmentEditLocationBinding(ConstraintLayout rootView, ImageButton backButton, LinearLayoutCompat container, ImageView icon, TextView name, TextView address, TextView distance, RecyclerView rvFamilyMembers, MaterialButton btnSave, MaterialButton btnDelete, FrameLayout loading) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.container = container;
        this.icon = icon;
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.rvFamilyMembers = rvFamilyMembers;
        this.btnSave = btnSave;
        this.btnDelete = btnDelete;
        this.loading = loading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentEditLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false keeps the inflater from returning the parent. The inflated root is attached by hand
     * only when attachToParent is true, which requires a non-null parent.
     */
    public static FragmentEditLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the ten children in order and gives up at the first null. Example: if back_button
     * and container are found but icon is not, id remains R.id.icon and the message names icon.
     */
    public static FragmentEditLocationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // container is a generic id. If the layout has more than one view with it, which one
            // is returned depends on the search order, not on this method.
            id = R.id.container;
            LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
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
            id = R.id.rv_family_members;
            RecyclerView rvFamilyMembers = ViewBindings.findChildViewById(rootView, id);
            if (rvFamilyMembers == null) {
                break missingId;
            }
            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.btn_delete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }
            id = R.id.loading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Built only after every lookup has succeeded. The root must be a ConstraintLayout for
            // the cast to pass.
            return new FragmentEditLocationBinding((ConstraintLayout) rootView, backButton, container, icon, name, address, distance, rvFamilyMembers, btnSave, btnDelete, loading);
        }
        // Turns the id of the failed lookup into its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
