/*
 * The launcher's view model: records how the app was entered. The entry codes are those the router
 * passes: 2 for the launcher (MAIN), 3 for the widget start action.
 */
package router

import android.util.Log
import androidx.lifecycle.ViewModel
import logging.AppLogger

class RouterViewModel : ViewModel() {
    fun trackAppEntry(entry: Int) {
        val name = when (entry) {
            2 -> "launcher"
            3 -> "widget"
            else -> "unknown"
        }
        // The check-in counter of the entry ("launch" / "laun_w") belongs to CheckinEventHandler.logAppEntry,
        // which is not in the build yet.
        Log.i(AppLogger.tag, "trackAppEntry: $name ($entry)")
    }
}
