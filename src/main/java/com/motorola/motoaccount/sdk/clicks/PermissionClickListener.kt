// Buttons of NoPermissionGrantedDialog: 0 runs the dialog's confirm action then closes it, 1 closes it.
package com.motorola.motoaccount.sdk.clicks

import android.view.View
import com.motorola.spaces.presentation.ui.family.permission.ui.NoPermissionGrantedDialog

class PermissionClickListener(
    private val dialog: NoPermissionGrantedDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) dialog.onConfirmButton()
        dialog.dismiss()
    }
}
