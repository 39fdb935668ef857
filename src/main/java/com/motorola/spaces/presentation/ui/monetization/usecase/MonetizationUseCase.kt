// Shows or hides the billing error dialog of the subscription screens (one at a time).
package com.motorola.spaces.presentation.ui.monetization.usecase

import android.content.Context
import com.motorola.spaces.presentation.ui.monetization.common.dialog.BillingErrorDialogShowClosure
import com.motorola.spaces.presentation.ui.monetization.common.dialog.BillingErrorDialogShowClosure2
import dialog.BillingErrorDialog

class MonetizationUseCase {

    private var dialog: BillingErrorDialog? = null

    /** Shows the dialog when [show] is true; [onDismiss] runs when it closes. Retry only closes it. */
    fun showErrorDialog(context: Context, show: Boolean, onDismiss: () -> Unit) {
        if (!show) return
        dialog?.dismiss()
        val errorDialog = BillingErrorDialog(context, ShowErrorDialogInvokeClosure(), onDismiss)
        dialog = errorDialog
        errorDialog.show(BillingErrorDialogShowClosure(errorDialog), BillingErrorDialogShowClosure2(errorDialog))
    }

    fun hideErrorDialog(context: Context, show: Boolean) {
        if (!show) {
            dialog?.dismiss()
            dialog = null
        }
    }
}
