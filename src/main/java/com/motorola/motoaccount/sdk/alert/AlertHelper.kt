/*
 * Shows a short alert with an icon, a title, a text and an OK button. The first commit constructs it
 * with 7 ([flags]), which changes nothing here.
 */
package com.motorola.motoaccount.sdk.alert

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AlertHelper(private val flags: Int) {
    fun show(context: Context, title: String?, subtitle: String?, @DrawableRes icon: Int) {
        MaterialAlertDialogBuilder(context)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(subtitle)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
