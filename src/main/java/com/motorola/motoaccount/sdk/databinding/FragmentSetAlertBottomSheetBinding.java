/* View binding of layout fragment_set_alert_bottom_sheet (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.motorola.spaces.R;

/**
 * Binds the nine required views of fragment_set_alert_bottom_sheet, which are the place details
 * and two switch-and-status pairs for arrival and departure, to public final fields; bind returns
 * a binding only when all nine are present.
 */
public final class FragmentSetAlertBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView name;
    public final TextView address;
    public final TextView distance;
    public final TextView alertsTitle;
    /**
     * Each switch has a matching status label stored beside it, arrivalAlertStatus and
     * departureAlertStatus, which bind also requires.
     */
    public final MaterialSwitch arrivalSwitch;
    public final TextView arrivalAlertStatus;
    public final MaterialSwitch departureSwitch;
    public final TextView departureAlertStatus;

    /**
     * Stores the references as given; the argument order matches the order in which bind finds the
     * views.
     */
    public FragmentSetAlertBottomSheetBinding(ConstraintLayout rootView, ImageView icon, TextView name, TextView address, TextView distance, TextView alertsTitle, MaterialSwitch arrivalSwitch, TextView arrivalAlertStatus, MaterialSwitch departureSwitch, TextView departureAlertStatus) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.address = address;
        this.distance = distance;
        this.alertsTitle = alertsTitle;
        this.arrivalSwitch = arrivalSwitch;
        this.arrivalAlertStatus = arrivalAlertStatus;
        this.departureSwitch = departureSwitch;
        this.departureAlertStatus = departureAlertStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller decides where the root goes.
     */
    public static FragmentSetAlertBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because the root is handed to
     * parent.addView before bind runs.
     */
    public static FragmentSetAlertBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_set_alert_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks IDs in the order icon, name, address, distance, alerts_title, then the arrival pair
     * and the departure pair; the first null result ends the checks and selects the ID named in
     * the exception.
     */
    public static FragmentSetAlertBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the ID that
            // failed.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }
            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }
            id = R.id.alerts_title;
            TextView alertsTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertsTitle == null) {
                break missingId;
            }
            // For example, if arrival_switch is missing, the five earlier lookups have succeeded,
            // the break leaves id as R.id.arrival_switch, and the departure views are never
            // examined.
            id = R.id.arrival_switch;
            MaterialSwitch arrivalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (arrivalSwitch == null) {
                break missingId;
            }
            id = R.id.arrival_alert_status;
            TextView arrivalAlertStatus = ViewBindings.findChildViewById(rootView, id);
            if (arrivalAlertStatus == null) {
                break missingId;
            }
            id = R.id.departure_switch;
            MaterialSwitch departureSwitch = ViewBindings.findChildViewById(rootView, id);
            if (departureSwitch == null) {
                break missingId;
            }
            id = R.id.departure_alert_status;
            TextView departureAlertStatus = ViewBindings.findChildViewById(rootView, id);
            if (departureAlertStatus == null) {
                break missingId;
            }
            // All nine locals are non-null at this point; the root must be a ConstraintLayout for
            // the cast to succeed.
            return new FragmentSetAlertBottomSheetBinding((ConstraintLayout) rootView, icon, name, address, distance, alertsTitle, arrivalSwitch, arrivalAlertStatus, departureSwitch, departureAlertStatus);
        }
        // Only reached by a break from the block above, so id is the missing one and its resource
        // name becomes the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
