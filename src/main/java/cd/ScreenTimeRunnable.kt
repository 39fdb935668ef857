// Runs the space start that waited for the display: when the display turns on, the pending start runs once.
package cd

import com.motorola.spaces.manager.spacemanager.SpaceManager
import pc.DisplayManager

class ScreenTimeRunnable(private val manager: SpaceManager) : DisplayManager.Listener {
    override fun onDisplayStateChanged(displayOn: Boolean) {
        if (!displayOn) return
        manager.displayManager.removeListeners(this)
        manager.pendingRunnable?.run()
        manager.pendingRunnable = null
    }
}
