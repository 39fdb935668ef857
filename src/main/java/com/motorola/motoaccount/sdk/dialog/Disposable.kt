// A confirmation dialog built from DialogParams that its screen can show and later dispose of
// (for example when the screen goes away or back is pressed while it is open).
package com.motorola.motoaccount.sdk.dialog

import android.app.Dialog
import androidx.appcompat.app.AlertDialog

class Disposable(private val params: DialogParams) {

    var dialog: Dialog? = null
        private set

    fun show() {
        val context = params.context ?: return
        dialog = AlertDialog.Builder(context)
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(params.positiveButton) { _, _ -> params.action() }
            .setNegativeButton(params.negativeButton) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun dispose() {
        dialog?.dismiss()
        dialog = null
    }
}
