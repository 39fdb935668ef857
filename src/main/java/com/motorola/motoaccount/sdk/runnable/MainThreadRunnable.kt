/*
 * Posted by CustomTimerSetupDialog after it resumes (15): focuses the time, shows the keyboard and
 * routes number keys and delete to the view model.
 */
package com.motorola.motoaccount.sdk.runnable

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.motorola.motoaccount.sdk.actions.TimerSetupAction
import com.motorola.spaces.presentation.ui.timer.edit.CustomTimerSetupDialog

class MainThreadRunnable(private val dialog: CustomTimerSetupDialog, private val which: Int) : Runnable {
    override fun run() {
        // Any code other than 15, or a dialog no longer added, makes the run do nothing, so a late
        // post never touches the binding.
        if (which != 15 || !dialog.isAdded) return
        val timer = dialog.binding.timer
        // Without touch-mode focusability, requestFocus is refused while the device is in touch
        // mode.
        timer.isFocusableInTouchMode = true
        timer.requestFocus()
        // Replaces any key listener set earlier on the dialog, so repeated runs do not stack
        // listeners.
        dialog.dialog?.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
            when (keyCode) {
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    // Key codes 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 is 7, which
                    // gives the char '7'.
                    dialog.viewModel.onAction(TimerSetupAction(digit = '0' + (keyCode - KeyEvent.KEYCODE_0)))
                    true
                }
                KeyEvent.KEYCODE_DEL -> {
                    dialog.viewModel.onAction(TimerSetupAction(delete = true))
                    true
                }
                else -> false
            }
        }
        val ime = timer.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        ime?.showSoftInput(timer, InputMethodManager.SHOW_IMPLICIT)
    }
}
