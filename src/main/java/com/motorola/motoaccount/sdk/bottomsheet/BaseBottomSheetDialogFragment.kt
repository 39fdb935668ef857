// Base of the places alert sheets: a Material bottom sheet that opens fully expanded.
package com.motorola.motoaccount.sdk.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Sets the behaviour before the dialog is shown so the sheet opens at full height;
     * skipCollapsed makes a drag down hide it instead of stopping at the collapsed height, and the
     * as? cast leaves other dialog types as they are.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        return dialog
    }
}
