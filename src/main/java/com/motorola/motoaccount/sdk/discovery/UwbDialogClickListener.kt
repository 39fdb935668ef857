// Click listener of the UWB discovery dialog: "Got it" (0) and close (1) both dismiss it.
package com.motorola.motoaccount.sdk.discovery

import android.view.View
import androidx.fragment.app.DialogFragment

class UwbDialogClickListener(private val dialog: DialogFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0, 1 -> dialog.dismiss()
        }
    }
}
