// Constants the subscription sheet reads: the log level it reports at.
package common

import android.util.Log

object AppConstants {
    const val LOG_LEVEL = Log.INFO
}
