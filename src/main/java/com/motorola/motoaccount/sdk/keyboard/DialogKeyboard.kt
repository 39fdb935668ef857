// Opens the soft keyboard with the dialog, for typing a custom time.
package com.motorola.motoaccount.sdk.keyboard

import android.app.Dialog
import android.view.WindowManager

fun Dialog.showKeyboardWhenItIsVisible() {
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}
