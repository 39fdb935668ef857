// Writes a family map cycle message to its cycle logger when [enabled].
package util

import logging.CycleLogger

object LogUtils {
    fun log(logger: CycleLogger, enabled: Boolean, isError: Boolean, message: () -> String, flags: Int) {
        if (enabled) logger.i(message)
    }
}
