// Runs an overlay's set-up, logging instead of crashing the accessibility service when it fails.
package safecall

import android.util.Log

inline fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: RuntimeException) {
        Log.e("SP.Spaces", "Overlay step failed", e)
    }
}
