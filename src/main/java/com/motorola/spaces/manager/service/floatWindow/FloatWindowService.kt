/*
 * The app's floating window: the timer bubble (shown, hidden, reset, moved with the configuration) and the
 * invisible window through which work that needs the app in the foreground runs (starting the foreground service,
 * opening the pause and time-up screens).
 */
package com.motorola.spaces.manager.service.floatWindow

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

interface FloatWindowService {
    fun reset()

    fun setDismissCallback(callback: () -> Unit)

    fun requestForeground(callback: () -> Unit)

    fun show(action: (FloatWindowService) -> Unit)

    fun hide(action: (FloatWindowService) -> Unit)

    fun onConfigurationChanged(configuration: Configuration)

    fun runOnFloatWindow(action: () -> Unit) = requestForeground(action)

    fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post { requestForeground(action) }
    }
}
