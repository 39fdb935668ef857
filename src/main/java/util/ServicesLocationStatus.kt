// The log level (android.util.Log's) of the family map's location status messages.
package util

import android.util.Log

object ServicesLocationStatus {
    const val logLevel: Int = Log.INFO
}
