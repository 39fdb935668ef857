/*
 * Clicks of the timer set-up dialog: 0 start, 1 custom time, 2 cancel, 3..6 the 15/30/60/120
 * minute presets, 7 no limit.
 */
package com.motorola.motoaccount.sdk.timer

import android.view.View
import com.motorola.spaces.presentation.ui.timer.edit.TimerSetupDialog

/**
 * Each button of the dialog gets its own listener, told apart by which; the first three tell the
 * dialog's listener and close the dialog, the rest only change the selection.
 */
class TimerSetupClickListener(private val dialog: TimerSetupDialog, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            0 -> {
                dialog.listener?.onTimeSelected(dialog.viewModel.selectedMinutes)
                dialog.dismiss()
            }
            1 -> {
                dialog.listener?.onCustomTimeRequested()
                dialog.dismiss()
            }
            2 -> {
                dialog.listener?.onCancel()
                dialog.dismiss()
            }
            else -> {
                // Clearing first leaves only the tapped preset marked.
                dialog.clearSelection()
                v.isSelected = true
                // For example, which 5 selects 60 minutes and 7 selects null, the no-limit choice;
                // either one enables Start.
                dialog.viewModel.select(PRESETS[which])
            }
        }
    }

    private companion object {
        val PRESETS = mapOf(3 to 15, 4 to 30, 5 to 60, 6 to 120, 7 to null)
    }
}
