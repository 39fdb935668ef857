/*
 * Holds a thread-safe in-progress flag and a lazily built callback for gesture results, which logs
 * whether an accessibility gesture completed or was cancelled and then passes the result to the
 * base callback inside runOnMainThread.
 */
package com.motorola.spaces.bedrock.workaround

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import com.motorola.spaces.core.extensions.runOnMainThread

class WorkaroundsBlocker {

    /**
     * AtomicBoolean lets threads read and change the flag without a lock.
     */
    val gestureInProgress = AtomicBoolean(false)

    /**
     * Built on first access, then reused.
     */
    private val swipeCallback by lazy {
        object : AccessibilityService.GestureResultCallback() {
            override fun onCompleted(gestureDescription: GestureDescription?) {
                runOnMainThread {
                    Log.i("SP.Spaces", "Gesture dispatched successfully")
                    super.onCompleted(gestureDescription)
                }
            }

            override fun onCancelled(gestureDescription: GestureDescription?) {
                runOnMainThread {
                    Log.e("SP.Spaces", "Gesture dispatch failed")
                    super.onCancelled(gestureDescription)
                }
            }
        }
    }
}
