// The log settings AppRemoveMonitor reads: the app's own tag and whether its debug lines are on.
package y4

import com.motorola.spaces.core.log.LogTags

object LogConfig {
    val tag: String get() = LogTags.tag()
    val isDebug: Boolean get() = LogTags.isDebug
}
