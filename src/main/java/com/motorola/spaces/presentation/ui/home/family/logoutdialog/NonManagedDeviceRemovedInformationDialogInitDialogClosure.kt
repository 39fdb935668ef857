package com.motorola.spaces.presentation.ui.home.family.logoutdialog

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Starts the logout in the background, launches the given intent and closes the dialog. */
internal class NonManagedDeviceRemovedInformationDialogInitDialogClosure(
    private val context: Context,
    private val intent: Intent,
    private val dialog: NonManagedDeviceRemovedInformationDialog,
) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.Default).launch {
            dialog.logoutUseCase.logout()
        }
        context.startActivity(intent)
        dialog.dismiss()
    }
}
