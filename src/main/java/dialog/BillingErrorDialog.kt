// Dialog shown when billing cannot start: update Google Play (opens its page) or try again ([onRetry]).
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.motorola.spaces.R

class BillingErrorDialog(
    val context: Context,
    val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
) {
    private var dialog: AlertDialog? = null

    /**
     * Every call builds and shows a new dialog and replaces the stored reference, so dismiss
     * closes only the dialog from the latest call. Either button closes the dialog, which also
     * runs onDismiss.
     */
    fun show(onUpdatePlay: () -> Unit, onTryAgain: () -> Unit) {
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.spaces_billing_error_title)
            .setMessage(R.string.spaces_billing_error_message)
            .setPositiveButton(R.string.spaces_billing_error_update_play) { _, _ -> onUpdatePlay() }
            .setNegativeButton(R.string.spaces_billing_error_retry) { _, _ -> onTryAgain() }
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /**
     * Clearing the reference makes a repeated dismiss do nothing. Closing a showing dialog still
     * fires the onDismiss listener set in show.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
