// The Moto account sheet's dialog: a Material bottom-sheet dialog whose container and behaviour can be built before
// the sheet is shown, so the fragment can set the sheet's state early.
package com.motorola.motoaccount.sdk.bottomsheet

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class MotoAccountBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    /** Material builds the container and its behaviour on first use of the behaviour. */
    fun ensureContainerAndBehavior(): BottomSheetBehavior<FrameLayout> = behavior
}
