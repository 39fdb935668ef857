/*
 * Opens the Google Play store details page for the app's own package, taking the package name from
 * the dialog's context and starting an ACTION_VIEW intent from that same context.
 */
package com.motorola.spaces.presentation.ui.monetization.common.dialog

import android.content.Intent
import android.net.Uri
import dialog.BillingErrorDialog
import kotlin.jvm.internal.Lambda

internal class BillingErrorDialogShowClosure(val dialog: BillingErrorDialog) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val context = dialog.context
        val packageName = context.packageName
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                uri
            )
        )
    }
}
