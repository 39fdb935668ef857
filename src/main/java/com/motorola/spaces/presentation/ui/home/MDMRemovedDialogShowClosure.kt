/*
 * Disposes the holder's disposable and nulls it, so invoking again does nothing.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.motoaccount.sdk.mdmdialog.MDMDialogHolder

internal class MDMRemovedDialogShowClosure(private val dialogHolder: MDMDialogHolder) : () -> Unit {

    override fun invoke() {
        dialogHolder.disposable?.dispose()
        dialogHolder.disposable = null
    }
}
