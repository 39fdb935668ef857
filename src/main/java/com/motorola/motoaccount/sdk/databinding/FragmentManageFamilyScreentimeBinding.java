/* View binding of layout fragment_manage_family_screentime (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.motorola.spaces.R;

/**
 * Keeps the ConstraintLayout root of fragment_manage_family_screentime. It holds a toolbar, a
 * title and subtitle, and three nested ConstraintLayout sections, each with its own TextView:
 * bedtime, daily use and app timer.
 */
public final class FragmentManageFamilyScreentimeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialToolbar topAppBar;
    public final TextView screenTimeTitle;
    public final TextView screenTimeSubtitle;
    /**
     * These sections are ConstraintLayouts inside the root ConstraintLayout. Each is bound by its
     * own id, and its TextView is bound separately.
     */
    public final ConstraintLayout bedTimeContainer;
    public final TextView bedtimeCounter;
    public final ConstraintLayout dailyUseContainer;
    public final TextView tvDailyTime;
    public final ConstraintLayout appTimerContainer;
    public final TextView appsSetCounter;

    /**
     * Each section container comes right before its TextView. Several arguments share a type, so
     * swapping them compiles without error.
     */
    public FragmentManageFamilyScreentimeBinding(ConstraintLayout rootView, MaterialToolbar topAppBar, TextView screenTimeTitle, TextView screenTimeSubtitle, ConstraintLayout bedTimeContainer, TextView bedtimeCounter, ConstraintLayout dailyUseContainer, TextView tvDailyTime, ConstraintLayout appTimerContainer, TextView appsSetCounter) {
        this.rootView = rootView;
        this.topAppBar = topAppBar;
        this.screenTimeTitle = screenTimeTitle;
        this.screenTimeSubtitle = screenTimeSubtitle;
        this.bedTimeContainer = bedTimeContainer;
        this.bedtimeCounter = bedtimeCounter;
        this.dailyUseContainer = dailyUseContainer;
        this.tvDailyTime = tvDailyTime;
        this.appTimerContainer = appTimerContainer;
        this.appsSetCounter = appsSetCounter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentManageFamilyScreentimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false, so it returns the layout root rather than parent. Attaching happens
     * by hand and needs a non-null parent.
     */
    public static FragmentManageFamilyScreentimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_family_screentime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves nine children in field order and stops at the first null. Example: if top_app_bar
     * resolves but screen_time_title does not, id stays at R.id.screen_time_title and the
     * exception names it.
     */
    public static FragmentManageFamilyScreentimeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.top_app_bar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }
            id = R.id.screen_time_title;
            TextView screenTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (screenTimeTitle == null) {
                break missingId;
            }
            id = R.id.screen_time_subtitle;
            TextView screenTimeSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (screenTimeSubtitle == null) {
                break missingId;
            }
            id = R.id.bed_time_container;
            ConstraintLayout bedTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (bedTimeContainer == null) {
                break missingId;
            }
            // Searched under rootView, not under bedTimeContainer, so the lookup succeeds wherever
            // this view sits in the tree.
            id = R.id.bedtime_counter;
            TextView bedtimeCounter = ViewBindings.findChildViewById(rootView, id);
            if (bedtimeCounter == null) {
                break missingId;
            }
            id = R.id.daily_use_container;
            ConstraintLayout dailyUseContainer = ViewBindings.findChildViewById(rootView, id);
            if (dailyUseContainer == null) {
                break missingId;
            }
            id = R.id.tv_daily_time;
            TextView tvDailyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyTime == null) {
                break missingId;
            }
            // Another nested ConstraintLayout section. Its lookup uses the same root-wide search
            // as the others.
            id = R.id.app_timer_container;
            ConstraintLayout appTimerContainer = ViewBindings.findChildViewById(rootView, id);
            if (appTimerContainer == null) {
                break missingId;
            }
            id = R.id.apps_set_counter;
            TextView appsSetCounter = ViewBindings.findChildViewById(rootView, id);
            if (appsSetCounter == null) {
                break missingId;
            }
            // All nine children have been found here. The root still must be a ConstraintLayout or
            // the cast throws.
            return new FragmentManageFamilyScreentimeBinding((ConstraintLayout) rootView, topAppBar, screenTimeTitle, screenTimeSubtitle, bedTimeContainer, bedtimeCounter, dailyUseContainer, tvDailyTime, appTimerContainer, appsSetCounter);
        }
        // Maps the numeric id of the failed lookup to its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
