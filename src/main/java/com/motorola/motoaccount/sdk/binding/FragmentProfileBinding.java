/* View binding of layout fragment_profile (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds the root and the five child views of fragment_profile; when built by bind, none of the
 * fields is null.
 */
public final class FragmentProfileBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton buttonBackAccount;
    public final ImageView imagePreview;
    public final MaterialButton changePictureButton;
    public final EditText username;
    public final MaterialButton buttonSave;

    public FragmentProfileBinding(ConstraintLayout rootView, ImageButton buttonBackAccount, ImageView imagePreview, MaterialButton changePictureButton, EditText username, MaterialButton buttonSave) {
        this.rootView = rootView;
        this.buttonBackAccount = buttonBackAccount;
        this.imagePreview = imagePreview;
        this.changePictureButton = changePictureButton;
        this.username = username;
        this.buttonSave = buttonSave;
    }

    /**
     * Returns the narrowed ConstraintLayout type, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false and adds the root by hand, because LayoutInflater returns
     * the parent instead of the inflated view when it attaches; this way bind always receives the
     * layout's own root.
     */
    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views in a fixed order; the first one missing stops the search and
     * raises an exception that names it.
     */
    public static FragmentProfileBinding bind(View rootView) {
        int id;
        // id always holds the id being looked up, so after a break it names the absent view; for
        // example, with no image_preview the message ends in id/image_preview.
        missingId: {
            id = R.id.button_back_account;
            ImageButton buttonBackAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonBackAccount == null) {
                break missingId;
            }
            id = R.id.image_preview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }
            id = R.id.change_picture_button;
            MaterialButton changePictureButton = ViewBindings.findChildViewById(rootView, id);
            if (changePictureButton == null) {
                break missingId;
            }
            id = R.id.username;
            EditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }
            id = R.id.button_save;
            MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new FragmentProfileBinding((ConstraintLayout) rootView, buttonBackAccount, imagePreview, changePictureButton, username, buttonSave);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
