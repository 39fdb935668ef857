// Tells its listeners when the default display turns on or off.
package com.motorola.spaces.manager.provisioned

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Display

class DisplayStateManager(context: Context) {

    fun interface DisplayStateListener {
        fun onDisplayStateChanged(isOn: Boolean)
    }

    private val displayManager = context.getSystemService(DisplayManager::class.java)
    private val listeners = mutableSetOf<DisplayStateListener>()
    /**
     * The field is first read at construction. It is read again when the first listener registers,
     * because changes made while no listener was registered are not tracked.
     */
    private var isOn = isDisplayOn()

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Only the default display counts, and listeners hear only a real change of isOn. Repeated
        // callbacks with the same state are ignored, and states such as STATE_DOZE count as off.
        override fun onDisplayChanged(displayId: Int) {
            if (displayId != Display.DEFAULT_DISPLAY) return
            val on = isDisplayOn()
            if (on != isOn) {
                isOn = on
                // Listeners are called on a copy of the set, so a listener may add or remove
                // itself during its callback.
                listeners.toList().forEach { it.onDisplayStateChanged(on) }
            }
        }
    }

    private fun isDisplayOn() = displayManager.getDisplay(Display.DEFAULT_DISPLAY)?.state == Display.STATE_ON

    fun addListener(listener: DisplayStateListener) {
        if (listeners.isEmpty()) {
            isOn = isDisplayOn()
            // The system display listener is registered only for the first listener, and its
            // callbacks arrive on the main thread.
            displayManager.registerDisplayListener(displayListener, Handler(Looper.getMainLooper()))
        }
        listeners += listener
    }

    fun removeListener(listener: DisplayStateListener) {
        listeners -= listener
        // When the last listener is removed, the system registration is dropped. The next
        // addListener then registers it again and reads the state anew.
        if (listeners.isEmpty()) displayManager.unregisterDisplayListener(displayListener)
    }
}
