// Logs an error line under the app's tag, building the message only when called.
package com.motorola.api.util

import android.util.Log

inline fun logError(message: () -> String) {
    Log.e("SP.Spaces", message())
}
