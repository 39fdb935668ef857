/* The app's log settings: the tag its log lines carry and whether debug lines are written. */
package logging

object AppLogger {
    val tag: String = "SP.Spaces"

    @JvmField
    val DEBUG: Boolean = false
}
