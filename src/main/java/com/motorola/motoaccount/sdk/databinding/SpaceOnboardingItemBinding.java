/* View binding of layout space_onboarding_item (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Holds the root LinearLayout and the three children found once by id, so callers read fields
 * instead of searching the view tree on every use.
 */
public final class SpaceOnboardingItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public SpaceOnboardingItemBinding(LinearLayout rootView, ImageView icon, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SpaceOnboardingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false and added by hand afterwards, so bind
     * gets the layout's own root rather than the parent that inflate returns when attaching;
     * attachToParent true with a null parent fails at addView.
     */
    public static SpaceOnboardingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.space_onboarding_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up icon, title and subtitle in that order and stops at the first one missing, leaving
     * id on that view's id so the message names it. For example, a layout without a subtitle
     * throws "Missing required view with ID: " followed by the subtitle's resource name.
     */
    public static SpaceOnboardingItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // The root is cast unchecked, so a root that is not a LinearLayout fails here with
            // ClassCastException.
            return new SpaceOnboardingItemBinding((LinearLayout) rootView, icon, title, subtitle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
