/*
 * Runs a block on the main thread: at once when already there, else posted to the main looper.
 */
package com.motorola.spaces.core.extensions

import android.os.Handler
import android.os.Looper

fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}
