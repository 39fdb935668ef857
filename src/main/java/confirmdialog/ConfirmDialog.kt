// A confirmation dialog built from ConfirmDialogParams. It cannot be cancelled by touching
// outside: the user answers with one of its buttons.
package confirmdialog

import androidx.appcompat.app.AlertDialog

class ConfirmDialog(private val params: ConfirmDialogParams) {

    private var dialog: AlertDialog? = null

    fun show() {
        val builder = AlertDialog.Builder(params.context)
            .setTitle(params.title)
            .setMessage(params.message)
            .setCancelable(false)
            .setPositiveButton(params.positiveButtonText) { _, _ -> params.positiveButtonAction() }
        params.negativeButtonText?.let { text ->
            builder.setNegativeButton(text) { _, _ -> params.negativeButtonAction?.invoke() }
        }
        if (params.isBrandingEnabled && params.brandingIconResId != 0) {
            builder.setIcon(params.brandingIconResId)
        }
        dialog = builder.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
