/*
 * The main thread of the settings overlay screens: post runs work there (at once when already on it),
 * context is the coroutine context of work that calls back into the views.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.screens

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object UiThread {

    private val handler = Handler(Looper.getMainLooper())

    val context: CoroutineContext
        get() = Dispatchers.Main

    fun post(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }
}
