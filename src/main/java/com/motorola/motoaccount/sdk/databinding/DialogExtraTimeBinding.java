/* View binding of layout dialog_extra_time (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Holds the root, the close button, the subtitle, the hour and minute NumberPickers and the
 * confirm button of dialog_extra_time; when built by bind, none of the fields is null.
 */
public final class DialogExtraTimeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton closeDialogBt;
    public final TextView tvSubtitle;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final MaterialButton btConfirm;

    public DialogExtraTimeBinding(LinearLayout rootView, ImageButton closeDialogBt, TextView tvSubtitle, NumberPicker hourPicker, NumberPicker minutePicker, MaterialButton btConfirm) {
        this.rootView = rootView;
        this.closeDialogBt = closeDialogBt;
        this.tvSubtitle = tvSubtitle;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.btConfirm = btConfirm;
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
    public static DialogExtraTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root by hand, because LayoutInflater returns the
     * parent instead of the inflated view when it attaches, while bind needs the layout's own
     * root.
     */
    public static DialogExtraTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_extra_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the five views in field order; the first one missing ends the search and raises an
     * exception naming it.
     */
    public static DialogExtraTimeBinding bind(View rootView) {
        int id;
        // id keeps the id just tried, so after a break the message names that view; for example,
        // with no subtitle it ends in id/tv_subtitle, and the pickers after it are never looked
        // up.
        missingId: {
            id = R.id.close_dialog_bt;
            ImageButton closeDialogBt = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogBt == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.hour_picker;
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }
            id = R.id.minute_picker;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }
            id = R.id.bt_confirm;
            MaterialButton btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }
            // Reached only when all five views exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new DialogExtraTimeBinding((LinearLayout) rootView, closeDialogBt, tvSubtitle, hourPicker, minutePicker, btConfirm);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
