/* View binding of layout view_block_app_overlay (written by hand; there is no generator here). */
package com.motorola.spaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds the blocked-app overlay: the app's icon, a title, a description and a dismiss button. bind
 * is the checked way to build one; the constructor accepts whatever views it is given.
 */
public final class ViewBlockAppOverlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView appIcon;
    public final TextView appBlockedTitle;
    public final TextView appBlockedDescription;
    public final MaterialButton dismissButton;

    public ViewBlockAppOverlayBinding(LinearLayout rootView, ImageView appIcon, TextView appBlockedTitle, TextView appBlockedDescription, MaterialButton dismissButton) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appBlockedTitle = appBlockedTitle;
        this.appBlockedDescription = appBlockedDescription;
        this.dismissButton = dismissButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes get no container to turn them
     * into layout params.
     */
    public static ViewBlockAppOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for layout params during inflation. The root is attached afterwards by
     * hand so that bind receives the inflated root, since inflating with attach set would return
     * the parent. parent must be non-null when attachToParent is true.
     */
    public static ViewBlockAppOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_block_app_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewBlockAppOverlayBinding bind(View rootView) {
        int id;
        // Views are searched below rootView in the order icon, title, description, button, with id
        // updated before each search. The first miss breaks out with id still naming it. A match
        // of the wrong class throws ClassCastException rather than reaching the break.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }
            id = R.id.app_blocked_title;
            TextView appBlockedTitle = ViewBindings.findChildViewById(rootView, id);
            if (appBlockedTitle == null) {
                break missingId;
            }
            id = R.id.app_blocked_description;
            TextView appBlockedDescription = ViewBindings.findChildViewById(rootView, id);
            if (appBlockedDescription == null) {
                break missingId;
            }
            id = R.id.dismiss_button;
            MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }
            // All four views were present. The root is cast to LinearLayout, which throws
            // ClassCastException if the layout's top view has any other type.
            return new ViewBlockAppOverlayBinding((LinearLayout) rootView, appIcon, appBlockedTitle, appBlockedDescription, dismissButton);
        }
        // Only a break reaches this point. For example, a missing app_blocked_description leaves
        // id set to it, and the exception reports its full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
