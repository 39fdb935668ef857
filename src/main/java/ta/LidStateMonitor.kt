/*
 * The flip lid of the device (0: closed, 1: open) and who listens to it. No public API reports a lid, so a device
 * here reports open.
 */
package ta

import lid.LidStateListener

class LidStateMonitor {
    val state: Int = 1

    private val listeners = mutableListOf<LidStateListener>()

    fun addListener(listener: LidStateListener) {
        synchronized(listeners) { if (listener !in listeners) listeners.add(listener) }
    }

    fun removeListener(listener: LidStateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}
