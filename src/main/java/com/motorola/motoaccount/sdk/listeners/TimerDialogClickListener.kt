// Clicks of the custom timer dialog: 0 start, 1 cancel, 2 the time (re-opens the keyboard).
package com.motorola.motoaccount.sdk.listeners

import android.view.View
import com.motorola.motoaccount.sdk.runnable.MainThreadRunnable
import com.motorola.spaces.presentation.ui.timer.edit.CustomTimerSetupDialog

class TimerDialogClickListener(private val dialog: CustomTimerSetupDialog, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any value other than 0, 1 or 2 makes a click do nothing.
        when (which) {
            0 -> {
                // With no listener set, start still closes the dialog; the minutes are read from
                // the view model at click time.
                dialog.listener?.onCustomTime(dialog.viewModel.minutes)
                dialog.dismiss()
            }
            1 -> {
                dialog.listener?.onCancel()
                dialog.dismiss()
            }
            // Runs at once on the click's thread; 15 is the only code MainThreadRunnable acts on,
            // and any other does nothing.
            2 -> MainThreadRunnable(dialog, 15).run()
        }
    }
}
