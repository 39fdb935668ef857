/*
 * Runs overlay UI work. The overlay views are created and called on the main thread, so the block
 * runs at once; inline so callers may use super calls and non-local returns inside it.
 */
package util

object UiThread {
    inline fun post(block: () -> Unit) {
        block()
    }
}
