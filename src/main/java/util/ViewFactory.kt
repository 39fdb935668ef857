// Builds an overlay view's content in place; a failure to inflate is logged instead of crashing the service.
package util

import android.util.Log

object ViewFactory {
    inline fun create(block: () -> Unit) {
        try {
            block()
        } catch (e: RuntimeException) {
            Log.e("SP.Spaces", "Overlay view not created", e)
        }
    }
}
