// Base of the Moto account sheet: a bottom-sheet dialog fragment whose dialog is a MotoAccountBottomSheetDialog.
package com.motorola.motoaccount.sdk.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class MotoAccountBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MotoAccountBottomSheetDialog(requireContext(), theme)
}
