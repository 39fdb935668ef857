// Runnable kept by CustomTimerSetupDialog; 3 closes the dialog.
package com.motorola.motoaccount.sdk.callback

import androidx.fragment.app.DialogFragment

class FragmentCallback(private val dialog: DialogFragment, private val which: Int) : Runnable {
    override fun run() {
        if (which == 3 && dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
