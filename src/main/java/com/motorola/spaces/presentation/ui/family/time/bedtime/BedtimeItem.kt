// A child's bedtime as the bedtime screen edits it: from/to time, its weekdays and title; id is the server's, null until saved.
package com.motorola.spaces.presentation.ui.family.time.bedtime

import com.motorola.spaces.presentation.ui.family.time.weekday.DayItem
import java.util.UUID

data class BedtimeItem(
    val id: Long? = null,
    val bedtimeEnabled: Boolean = false,
    val daysEnabled: List<DayItem>,
    val fromHour: Int,
    val fromMinute: Int,
    val toHour: Int,
    val toMinute: Int,
    val title: String,
    val localId: String = UUID.randomUUID().toString(),
) {
    val serverId: Long?
        get() = id

    val days: List<DayItem>
        get() = daysEnabled

    /** The same period on the same weekdays, whatever the ids. */
    fun isSameAs(other: BedtimeItem): Boolean =
        fromHour == other.fromHour && fromMinute == other.fromMinute && toHour == other.toHour &&
            toMinute == other.toMinute && days.filter { it.selected }.map { it.day } == other.days.filter { it.selected }.map { it.day }
}
