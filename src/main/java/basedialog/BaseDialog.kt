// Base of the forced-logout information dialogs: holds the ConfirmDialog that
// LogoutInformationDialogFactory builds for it, and shows or dismisses it.
package basedialog

import confirmdialog.ConfirmDialog

open class BaseDialog {
    var confirmDialog: ConfirmDialog? = null

    fun show() {
        confirmDialog?.show()
    }

    fun dismiss() {
        confirmDialog?.dismiss()
    }
}
