/* View binding of layout fragment_edit_alert_bottom_sheet (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Holds a ConstraintLayout root and nine children of fragment_edit_alert_bottom_sheet. The class
 * has no inflate or bind methods, so an instance exists only where a caller finds every view and
 * passes it to the constructor. No argument is null-checked.
 */
public final class FragmentEditAlertBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView address;
    public final TextView alertsTitle;
    public final TextView arrivalAlertStatus;
    /**
     * Each MaterialSwitch has a matching status TextView, but this class keeps no link between a
     * switch and its text.
     */
    public final MaterialSwitch arrivalSwitch;
    public final TextView departureAlertStatus;
    public final MaterialSwitch departureSwitch;
    public final TextView distance;
    public final ImageView icon;
    public final TextView name;

    /**
     * The parameters follow alphabetical field order. Six of them are TextViews, so two swapped
     * arguments compile fine but put text in the wrong place.
     */
    public FragmentEditAlertBottomSheetBinding(ConstraintLayout rootView, TextView address, TextView alertsTitle, TextView arrivalAlertStatus, MaterialSwitch arrivalSwitch, TextView departureAlertStatus, MaterialSwitch departureSwitch, TextView distance, ImageView icon, TextView name) {
        this.rootView = rootView;
        this.address = address;
        this.alertsTitle = alertsTitle;
        this.arrivalAlertStatus = arrivalAlertStatus;
        this.arrivalSwitch = arrivalSwitch;
        this.departureAlertStatus = departureAlertStatus;
        this.departureSwitch = departureSwitch;
        this.distance = distance;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
