// Log helper of the Lenovo ID library: forwards to android.util.Log.
package com.lenovo.lsf.lenovoid.utility

import android.util.Log

/**
 * A null tag falls back to "LenovoID", and a null message is logged as the text "null" through
 * toString().
 */
object LogUtil {
    private const val TAG = "LenovoID"

    /**
     * JvmOverloads gives Java callers the overload without the throwable.
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.d(tag ?: TAG, msg.toString(), tr)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.e(tag ?: TAG, msg.toString(), tr)
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg.toString())
    }
}
