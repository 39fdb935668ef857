/* View binding of layout view_app_screentime_finished_overlay (written by hand; there is no generator here). */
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
 * Binds the app-screen-time-finished overlay: an icon, a title, a subtitle and a dismiss button,
 * all required, under a LinearLayout root that only getRoot exposes.
 */
public final class ViewAppScreentimeFinishedOverlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView appIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final MaterialButton dismissButton;

    public ViewAppScreentimeFinishedOverlayBinding(LinearLayout rootView, ImageView appIcon, TextView tvTitle, TextView tvSubtitle, MaterialButton dismissButton) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.dismissButton = dismissButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and no attach, so the root receives no layout params from a
     * container.
     */
    public static ViewAppScreentimeFinishedOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes the root's layout params during inflation. Attaching is done
     * afterwards by hand, so bind sees the inflated root and not the parent. A true attachToParent
     * with a null parent fails at addView.
     */
    public static ViewAppScreentimeFinishedOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_app_screentime_finished_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAppScreentimeFinishedOverlayBinding bind(View rootView) {
        int id;
        // Lookups run in the order icon, title, subtitle, button. The first one missing ends the
        // block with its id still stored. A view found under an id but of another class throws
        // ClassCastException at its assignment instead.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.dismiss_button;
            MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }
            // All four views were found. The cast throws ClassCastException if the layout's root
            // is not a LinearLayout.
            return new ViewAppScreentimeFinishedOverlayBinding((LinearLayout) rootView, appIcon, tvTitle, tvSubtitle, dismissButton);
        }
        // Reached only through a break. The message names the missing view in package:id/entry
        // form, for example the tv_subtitle entry when the title was found but the subtitle was
        // not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
