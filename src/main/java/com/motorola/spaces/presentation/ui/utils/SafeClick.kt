/*
 * SafeClickListener: a click listener that drops clicks arriving within a second of the last one
 * it passed on (used by View.setSafeOnClickListener).
 */
package com.motorola.spaces.presentation.ui.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000L) return
        lastClickTime = now
        onSafeClick(v)
    }
}
