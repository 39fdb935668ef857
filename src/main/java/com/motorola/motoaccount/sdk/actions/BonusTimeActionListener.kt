// Confirm button of BonusTimeDialog: hands the picked bonus time (hours plus five-minute steps, in minutes) to the
// dialog's listener and closes the dialog.
package com.motorola.motoaccount.sdk.actions

import android.view.View
import com.motorola.motoaccount.sdk.databinding.DialogExtraTimeBinding
import com.motorola.spaces.presentation.ui.family.profile.managed.BonusTimeDialog

class BonusTimeActionListener(
    private val id: Int,
    private val dialog: BonusTimeDialog,
    private val binding: DialogExtraTimeBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.valueListener?.invoke(binding.hourPicker.value * 60 + binding.minutePicker.value * 5)
        dialog.dismiss()
    }
}
