// Window set-up shared by the timer dialogs: transparent frame so the layout's own shape shows.
package com.motorola.motoaccount.sdk.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

fun Dialog.configure() {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}
