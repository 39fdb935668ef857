/*
 * A Material button that switches between a save look and a saved look. The public saved flag
 * picks the icon, icon tint, label and text colour, updateAppearance applies them, and setOnClick
 * attaches the click handler.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.motorola.motoaccount.sdk.lambdas.ViewClickLambda;
import com.motorola.spaces.R;

import kotlin.Pair;

public final class SaveButton extends MaterialButton {
    public static final int $stable = 0;
    /**
     * Changing this flag does not repaint the button, so call updateAppearance afterwards to make
     * the icon and text follow it.
     */
    public boolean saved;

    public SaveButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // saved is still false here, so every new button starts with the unsaved icon, the unsaved
        // label and the neutral colour.
        updateAppearance();
    }

    public final void updateAppearance() {
        Pair pair;
        Pair pair2;
        int intValue;
        pair = this.saved ? new Pair(Integer.valueOf(R.drawable.ic_saved_location_button), Integer.valueOf(R.color.hello_ui_primary)): new Pair(Integer.valueOf(R.drawable.ic_save_location_button), Integer.valueOf(R.color.n1_900));
        int intValue2 = ((Number)pair.component1()).intValue();
        int intValue3 = ((Number)pair.component2()).intValue();
        pair2 = this.saved ? new Pair(Integer.valueOf(R.string.saved_location_button), Integer.valueOf(R.color.hello_ui_primary)) : new Pair(Integer.valueOf(R.string.save_location_button), Integer.valueOf(R.color.n1_900));
        intValue = ((Number)pair2.component1()).intValue();
        int intValue4 = ((Number)pair2.component2()).intValue();
        this.setIconResource(intValue2);
        this.setIconTintResource(intValue3);
        this.setText(intValue);
        // setTextColor takes a colour value rather than a resource id, so the id is resolved
        // first, and null means no theme is applied.
        this.setTextColor(this.getResources().getColor(intValue4, null));
    }

    public final void setOnClick(final Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.setOnClickListener(new ViewClickLambda(28, onClick, this));
    }
}
