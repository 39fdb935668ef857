// System services a floating window needs from a context.
package com.motorola.motoaccount.sdk.util

import android.content.Context
import android.view.WindowManager

object ContextExtensions {
    fun getWindowManager(context: Context): WindowManager? =
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
}
