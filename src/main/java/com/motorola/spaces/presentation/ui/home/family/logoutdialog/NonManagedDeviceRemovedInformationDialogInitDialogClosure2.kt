/*
 * Callback for the dialog: the logout runs on a background coroutine while the dialog is dismissed
 * at once.
 */
package com.motorola.spaces.presentation.ui.home.family.logoutdialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Starts the logout in the background and closes the dialog. */
internal class NonManagedDeviceRemovedInformationDialogInitDialogClosure2(
    private val dialog: NonManagedDeviceRemovedInformationDialog,
) : () -> Unit {
    override fun invoke() {
        // This scope is not tied to the dialog, so the logout keeps running after dismissal.
        CoroutineScope(Dispatchers.Default).launch {
            dialog.logoutUseCase.logout()
        }
        dialog.dismiss()
    }
}
