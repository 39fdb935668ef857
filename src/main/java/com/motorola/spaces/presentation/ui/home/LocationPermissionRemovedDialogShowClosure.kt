/*
 * Disposes and clears the holder's disposable when invoked, so a later invoke finds null and does
 * nothing.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.motoaccount.sdk.locationdialog.LocationPermissionDialogHolder

internal class LocationPermissionRemovedDialogShowClosure(
    private val dialogHolder: LocationPermissionDialogHolder
) : () -> Unit {

    override fun invoke() {
        dialogHolder.disposable?.dispose()
        dialogHolder.disposable = null
    }
}
