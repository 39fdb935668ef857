// Shows the custom timer dialog's time text (9) as the view model emits it.
package com.motorola.motoaccount.sdk.collectors

import com.motorola.spaces.presentation.ui.timer.edit.CustomTimerSetupDialog
import kotlinx.coroutines.flow.FlowCollector

class DialogStateCollector(private val dialog: CustomTimerSetupDialog, private val which: Int) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (which == 9) dialog.binding.timer.text = value
    }
}
