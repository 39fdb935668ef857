/*
 * Forwards to the dialog's onRetry callback, so invoking this closure runs whatever retry action
 * the dialog holds.
 */
package com.motorola.spaces.presentation.ui.monetization.common.dialog

import dialog.BillingErrorDialog
import kotlin.jvm.internal.Lambda

internal class BillingErrorDialogShowClosure2(val dialog: BillingErrorDialog) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        dialog.onRetry.invoke()
    }
}
