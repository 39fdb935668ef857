// A debug log line made of a message and a value (called from Java services).
package androidx.activity

import android.util.Log

object DataClassHelpers {
    @JvmStatic
    fun logDebug(message: String, value: Any?, tag: String) {
        Log.d(tag, message + value)
    }
}
