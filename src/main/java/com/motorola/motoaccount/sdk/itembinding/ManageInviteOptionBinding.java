/* View binding of layout manage_invite_option (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds one invite option row: an icon, a title and a description as AppCompatTextViews, and a
 * button, all under a LinearLayout root.
 */
public final class ManageInviteOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView optionIcon;
    public final AppCompatTextView optionTitle;
    public final AppCompatTextView optionDescription;
    public final Button optionButton;

    public ManageInviteOptionBinding(LinearLayout rootView, ImageView optionIcon, AppCompatTextView optionTitle, AppCompatTextView optionDescription, Button optionButton) {
        this.rootView = rootView;
        this.optionIcon = optionIcon;
        this.optionTitle = optionTitle;
        this.optionDescription = optionDescription;
        this.optionButton = optionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ManageInviteOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and added only when attachToParent is true, so bind gets the
     * option's own root; a null parent with attachToParent true fails at addView.
     */
    public static ManageInviteOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manage_invite_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up option_icon, option_title, option_description and option_button in that order. The
     * first one missing leaves the labelled block with id still on it, so the exception names
     * exactly that view. For example, a row without option_description never looks up
     * option_button.
     */
    public static ManageInviteOptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.option_icon;
            ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
            if (optionIcon == null) {
                break missingId;
            }
            id = R.id.option_title;
            AppCompatTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
            if (optionTitle == null) {
                break missingId;
            }
            id = R.id.option_description;
            AppCompatTextView optionDescription = ViewBindings.findChildViewById(rootView, id);
            if (optionDescription == null) {
                break missingId;
            }
            id = R.id.option_button;
            Button optionButton = ViewBindings.findChildViewById(rootView, id);
            if (optionButton == null) {
                break missingId;
            }
            // The root is cast unchecked; another root type fails here with ClassCastException.
            return new ManageInviteOptionBinding((LinearLayout) rootView, optionIcon, optionTitle, optionDescription, optionButton);
        }
        // An id these resources cannot resolve would throw Resources.NotFoundException here
        // instead of the NullPointerException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
