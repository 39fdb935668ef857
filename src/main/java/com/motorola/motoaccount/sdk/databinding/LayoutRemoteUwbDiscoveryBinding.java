/* View binding of layout layout_remote_uwb_discovery (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds the close button and the confirm button of layout_remote_uwb_discovery to public final
 * fields; bind checks both exist before returning.
 */
public final class LayoutRemoteUwbDiscoveryBinding implements ViewBinding {
    /**
     * Unlike the fragment bindings in this package, this layout's root is a LinearLayout, and
     * getRoot returns it with that type.
     */
    private final LinearLayout rootView;
    public final ImageButton closeButton;
    public final MaterialButton btnGotIt;

    public LayoutRemoteUwbDiscoveryBinding(LinearLayout rootView, ImageButton closeButton, MaterialButton btnGotIt) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.btnGotIt = btnGotIt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutRemoteUwbDiscoveryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params during inflation and, if attachToParent is true, must be
     * non-null for the addView call.
     */
    public static LayoutRemoteUwbDiscoveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_remote_uwb_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up close_button first and btn_got_it second; if both are missing, only close_button is
     * named in the exception.
     */
    public static LayoutRemoteUwbDiscoveryBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.btn_got_it;
            MaterialButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnGotIt == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; a different root type throws
            // ClassCastException here.
            return new LayoutRemoteUwbDiscoveryBinding((LinearLayout) rootView, closeButton, btnGotIt);
        }
        // Reached only after a break, so id names the button that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
