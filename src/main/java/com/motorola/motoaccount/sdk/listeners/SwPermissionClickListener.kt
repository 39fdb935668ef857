// Buttons of SwNoPermissionGrantedDialog: 0 runs the dialog's confirm action then closes it, 1 closes it.
package com.motorola.motoaccount.sdk.listeners

import android.view.View
import com.motorola.spaces.presentation.ui.family.permission.ui.setupmode.SwNoPermissionGrantedDialog

class SwPermissionClickListener(
    private val dialog: SwNoPermissionGrantedDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) dialog.onConfirmButton()
        dialog.dismiss()
    }
}
