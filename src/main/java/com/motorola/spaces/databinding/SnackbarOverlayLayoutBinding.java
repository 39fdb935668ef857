/* View binding of layout snackbar_overlay_layout (written by hand; there is no generator here). */
package com.motorola.spaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds the snackbar overlay's message text and dismiss button. bind is the checked way to build
 * one; the constructor stores the views as given, with no lookups or null checks.
 */
public final class SnackbarOverlayLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView snackbarText;
    public final MaterialButton snackbarDismissButton;

    public SnackbarOverlayLayoutBinding(LinearLayout rootView, TextView snackbarText, MaterialButton snackbarDismissButton) {
        this.rootView = rootView;
        this.snackbarText = snackbarText;
        this.snackbarDismissButton = snackbarDismissButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the inflated root gets no layout params from a container and stays
     * detached.
     */
    public static SnackbarOverlayLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false and then adds the root by hand. This way bind gets
     * the inflated root rather than the parent. parent must be non-null when attachToParent is
     * true, or addView fails.
     */
    public static SnackbarOverlayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.snackbar_overlay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SnackbarOverlayLayoutBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first view not found. For
        // example, if the text is found but the button is missing, the block breaks with id equal
        // to snackbar_dismiss_button, and that name goes into the exception.
        missingId: {
            id = R.id.snackbar_text;
            TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
            if (snackbarText == null) {
                break missingId;
            }
            id = R.id.snackbar_dismiss_button;
            MaterialButton snackbarDismissButton = ViewBindings.findChildViewById(rootView, id);
            if (snackbarDismissButton == null) {
                break missingId;
            }
            return new SnackbarOverlayLayoutBinding((LinearLayout) rootView, snackbarText, snackbarDismissButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
