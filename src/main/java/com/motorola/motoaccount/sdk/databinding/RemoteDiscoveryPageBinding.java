/* View binding of layout remote_discovery_page (written by hand; there is no generator here). */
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
 * Binds the image, title and description views of remote_discovery_page to public final fields;
 * bind requires all three and returns the LinearLayout root through getRoot.
 */
public final class RemoteDiscoveryPageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView description;

    public RemoteDiscoveryPageBinding(LinearLayout rootView, ImageView image, TextView title, TextView description) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RemoteDiscoveryPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout's own root comes back, then adds it to parent only
     * when attachToParent is true, in which case parent must be non-null.
     */
    public static RemoteDiscoveryPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.remote_discovery_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks image, title and description in that order; if title and description are both
     * missing, the exception names title and description is never checked.
     */
    public static RemoteDiscoveryPageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            // All three views were found; the root must be a LinearLayout for this cast.
            return new RemoteDiscoveryPageBinding((LinearLayout) rootView, image, title, description);
        }
        // id holds the ID whose lookup failed, which getResourceName turns into the readable name
        // used in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
