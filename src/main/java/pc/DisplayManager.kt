/*
 * The default display's on/off state for SpaceManager: whether it is on, listeners told when it turns on or off,
 * and the last state SpaceManager recorded (`displayStateWriter.repository.setDisplayOn`), which survives a restart.
 */
package pc

import android.content.Context
import android.hardware.display.DisplayManager as AndroidDisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Display

/**
 * Registers its display callback on construction and never unregisters it, so one instance lives
 * as long as its owner. The reader and writer views both return the same state object.
 */
class DisplayManager(context: Context) {

    interface Listener {
        fun onDisplayStateChanged(displayOn: Boolean)
    }

    /**
     * Backed by the private preferences file "space_display"; when nothing has been recorded yet,
     * the stored state reads as on (default true).
     */
    class DisplayStateRepository(context: Context) {
        private val prefs = context.getSharedPreferences("space_display", Context.MODE_PRIVATE)

        fun wasDisplayOn(): Boolean = prefs.getBoolean("display_on", true)

        fun setDisplayOn(on: Boolean) {
            prefs.edit().putBoolean("display_on", on).apply()
        }
    }

    class DisplayState(val repository: DisplayStateRepository)

    private val system = context.getSystemService(AndroidDisplayManager::class.java)

    private val state = DisplayState(DisplayStateRepository(context))

    val displayStateReader: DisplayState get() = state

    val displayStateWriter: DisplayState get() = state

    private val listeners = mutableListOf<Listener>()

    /**
     * Must stay below the system property, because initializers run top to bottom and isDisplayOn
     * reads that property.
     */
    private var lastOn = isDisplayOn()

    private val systemListener = object : AndroidDisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}

        override fun onDisplayRemoved(displayId: Int) {}

        override fun onDisplayChanged(displayId: Int) {
            // Other displays are ignored, and the callback fires only when the on/off state
            // actually flips.
            if (displayId != Display.DEFAULT_DISPLAY) return
            val on = isDisplayOn()
            if (on == lastOn) return
            lastOn = on
            // The list is copied under the lock and listeners are called outside it, so a listener
            // may add or remove listeners during its callback.
            synchronized(listeners) { listeners.toList() }.forEach { it.onDisplayStateChanged(on) }
        }
    }

    init {
        // Callbacks, and therefore listener notifications, arrive on the main thread.
        system.registerDisplayListener(systemListener, Handler(Looper.getMainLooper()))
    }

    /**
     * A missing default display reads as off, and so does any state other than STATE_ON, such as
     * dozing.
     */
    fun isDisplayOn(): Boolean = system.getDisplay(Display.DEFAULT_DISPLAY)?.state == Display.STATE_ON

    fun isConnected(): Boolean = system.getDisplay(Display.DEFAULT_DISPLAY) != null && isDisplayOn()

    fun addListeners(listener: Listener) {
        // Adding the same listener twice has no effect. register is simply another name for this
        // method.
        synchronized(listeners) { if (listener !in listeners) listeners.add(listener) }
    }

    fun register(listener: Listener) = addListeners(listener)

    fun removeListeners(listener: Listener) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}
