// A space as a session runs it: the stored space with the minutes it was started for and its timer bubble setting.
package gb

data class Space2(
    val id: Long,
    val name: String,
    val durationMinutes: Int,
    val apps: List<String> = emptyList(),
    val showTimerBubble: Boolean = false,
)
