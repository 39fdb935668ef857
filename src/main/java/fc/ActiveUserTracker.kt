// The actions that make a user "active" for the app-review request (GetIsUserActive): each one the user
// performed is remembered on this device.
package fc

import android.content.Context

class ActiveUserTracker(context: Context) {
    val actionStore = ActionStore(context)

    class ActionStore(context: Context) {
        private val prefs = context.getSharedPreferences("user_actions", Context.MODE_PRIVATE)

        fun hasPerformed(action: Enum<*>): Boolean = prefs.getBoolean(key(action), false)

        fun record(action: Enum<*>) = prefs.edit().putBoolean(key(action), true).apply()

        private fun key(action: Enum<*>) = "${action.javaClass.simpleName}.${action.name}"
    }
}
