/* View binding of layout fragment_family_bottom_sheet (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Keeps the LinearLayout root of fragment_family_bottom_sheet, its RecyclerView, and an included
 * layout. The included layout is exposed as its own LayoutUwbBinding, so its views are reached
 * through layoutUwb, not through fields here.
 */
public final class FragmentFamilyBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView itemsList;
    /**
     * A nested binding, not a view. Its root is the view found under layout_uwb.
     */
    public final LayoutUwbBinding layoutUwb;

    public FragmentFamilyBottomSheetBinding(LinearLayout rootView, RecyclerView itemsList, LayoutUwbBinding layoutUwb) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.layoutUwb = layoutUwb;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFamilyBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFamilyBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_family_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Two steps: find items_list, then find the include and wrap it. A null at either step leaves
     * id on that step's resource, so the message names it.
     */
    public static FragmentFamilyBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.items_list;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }
            id = R.id.layout_uwb;
            // Fetched as a plain View because the include's concrete type is left to
            // LayoutUwbBinding.
            View layoutUwbView = ViewBindings.findChildViewById(rootView, id);
            if (layoutUwbView == null) {
                break missingId;
            }
            // Called only after the include was found. Anything this call throws leaves bind
            // directly and is not turned into the missing-id message below.
            LayoutUwbBinding layoutUwb = LayoutUwbBinding.bind(layoutUwbView);
            return new FragmentFamilyBottomSheetBinding((LinearLayout) rootView, itemsList, layoutUwb);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
