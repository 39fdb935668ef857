/*
 * The launcher's view model: records how the app was entered. The entry codes are those the router
 * passes: 2 for the launcher (MAIN), 3 for the widget start action.
 */
package router

import android.util.Log
import androidx.lifecycle.ViewModel
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import logging.AppLogger

class RouterViewModel(private val checkinEventHandler: CheckinEventHandler) : ViewModel() {
    fun trackAppEntry(entry: Int) {
        val name = when (entry) {
            2 -> "launcher"
            3 -> "widget"
            else -> "unknown"
        }
        Log.i(AppLogger.tag, "trackAppEntry: $name ($entry)")
        // The check-in counter of the entry: "launch" / "laun_w"
        when (entry) {
            2 -> checkinEventHandler.logAppEntry(AppEntryPoints.LAUNCHER)
            3 -> checkinEventHandler.logAppEntry(AppEntryPoints.WIDGET)
        }
    }
}
