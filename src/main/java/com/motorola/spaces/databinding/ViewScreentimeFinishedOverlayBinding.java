/* View binding of layout view_screentime_finished_overlay (written by hand; there is no generator here). */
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
 * Holds the screen-time-finished overlay: a title, a subtitle and a call button under a
 * LinearLayout root exposed only through getRoot.
 */
public final class ViewScreentimeFinishedOverlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final MaterialButton btnMakeCall;

    public ViewScreentimeFinishedOverlayBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubtitle, MaterialButton btnMakeCall) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnMakeCall = btnMakeCall;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes are not turned into layout
     * params.
     */
    public static ViewScreentimeFinishedOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes layout params during inflation. Attaching happens afterwards by
     * hand so bind receives the inflated root. attachToParent true with a null parent fails at
     * addView.
     */
    public static ViewScreentimeFinishedOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_screentime_finished_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewScreentimeFinishedOverlayBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first. On a miss, the block is left with id naming the first
        // absent view, for example btn_make_call when both text views were found.
        missingId: {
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
            id = R.id.btn_make_call;
            MaterialButton btnMakeCall = ViewBindings.findChildViewById(rootView, id);
            if (btnMakeCall == null) {
                break missingId;
            }
            return new ViewScreentimeFinishedOverlayBinding((LinearLayout) rootView, tvTitle, tvSubtitle, btnMakeCall);
        }
        // Reached only through a break. The root cast below was never attempted, so the message
        // names the missing view and not a root type problem.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
