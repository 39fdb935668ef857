/* View binding of layout dialog_custom_timer_setup (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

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
 * Holds the root, the timer text view that DialogStateCollector writes the time into, and the
 * start and cancel buttons of dialog_custom_timer_setup.
 */
public final class DialogCustomTimerSetupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView timer;
    public final MaterialButton screenTimeStartButton;
    public final MaterialButton screenTimeCancelButton;

    public DialogCustomTimerSetupBinding(LinearLayout rootView, TextView timer, MaterialButton screenTimeStartButton, MaterialButton screenTimeCancelButton) {
        this.rootView = rootView;
        this.timer = timer;
        this.screenTimeStartButton = screenTimeStartButton;
        this.screenTimeCancelButton = screenTimeCancelButton;
    }

    /**
     * Returns the narrowed LinearLayout type, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container.
     */
    public static DialogCustomTimerSetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root by hand, because LayoutInflater returns the
     * parent instead of the inflated view when it attaches.
     */
    public static DialogCustomTimerSetupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_custom_timer_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks timer, screen_time_start_button and screen_time_cancel_button in that order; the
     * first one missing ends the search with an exception naming it.
     */
    public static DialogCustomTimerSetupBinding bind(View rootView) {
        int id;
        // id keeps the id just tried, so after a break it names the absent view; for example, with
        // no start button the message ends in id/screen_time_start_button.
        missingId: {
            id = R.id.timer;
            TextView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }
            id = R.id.screen_time_start_button;
            MaterialButton screenTimeStartButton = ViewBindings.findChildViewById(rootView, id);
            if (screenTimeStartButton == null) {
                break missingId;
            }
            id = R.id.screen_time_cancel_button;
            MaterialButton screenTimeCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (screenTimeCancelButton == null) {
                break missingId;
            }
            // Reached only when all three views exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new DialogCustomTimerSetupBinding((LinearLayout) rootView, timer, screenTimeStartButton, screenTimeCancelButton);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
