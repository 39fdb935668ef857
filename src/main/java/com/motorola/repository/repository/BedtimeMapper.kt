// Converts bedtimes between the family hub's body ("HH:mm" hours, ISO weekday numbers), the local store and the screen's item.
package com.motorola.repository.repository

import com.motorola.api.familyhub.model.result.BedtimeResult
import com.motorola.database.model.Bedtime
import com.motorola.spaces.presentation.ui.family.time.bedtime.BedtimeItem
import com.motorola.spaces.presentation.ui.family.time.weekday.DayItem
import java.time.DayOfWeek
import java.time.LocalTime

class BedtimeMapper {

    /**
     * Selected days become the seven weekday flags; an item without a server id gets id 0.
     * LocalTime.of throws DateTimeException for an hour outside 0–23 or a minute outside 0–59.
     */
    fun toBedtime(item: BedtimeItem): Bedtime {
        val days = item.days.filter { it.selected }.map { it.day }
        return Bedtime(
            id = item.serverId ?: 0L,
            name = item.title,
            startHour = LocalTime.of(item.fromHour, item.fromMinute),
            endHour = LocalTime.of(item.toHour, item.toMinute),
            monday = DayOfWeek.MONDAY in days,
            tuesday = DayOfWeek.TUESDAY in days,
            wednesday = DayOfWeek.WEDNESDAY in days,
            thursday = DayOfWeek.THURSDAY in days,
            friday = DayOfWeek.FRIDAY in days,
            saturday = DayOfWeek.SATURDAY in days,
            sunday = DayOfWeek.SUNDAY in days,
        )
    }

    /**
     * Flags become ISO weekday numbers in order, Monday 1 to Sunday 7, so Saturday and Sunday give
     * [6, 7]. LocalTime.toString gives HH:mm when seconds are zero, as 21:30 gives "21:30", but
     * adds seconds otherwise.
     */
    fun toResult(bedtime: Bedtime): BedtimeResult = BedtimeResult(
        id = bedtime.id,
        name = bedtime.name,
        startHour = bedtime.startHour.toString(),
        endHour = bedtime.endHour.toString(),
        days = listOfNotNull(
            1.takeIf { bedtime.monday }, 2.takeIf { bedtime.tuesday }, 3.takeIf { bedtime.wednesday },
            4.takeIf { bedtime.thursday }, 5.takeIf { bedtime.friday }, 6.takeIf { bedtime.saturday }, 7.takeIf { bedtime.sunday },
        ),
    )

    fun toItem(result: BedtimeResult): BedtimeItem {
        // The reverse of toResult: parse throws DateTimeParseException on text that is not an ISO
        // time. Each DayOfWeek is marked when its value is listed, so [1, 7] marks Monday and
        // Sunday, and every item comes back enabled.
        val start = LocalTime.parse(result.startHour)
        val end = LocalTime.parse(result.endHour)
        return BedtimeItem(
            id = result.id,
            bedtimeEnabled = true,
            daysEnabled = DayOfWeek.values().map { DayItem(it, it.value in result.days) },
            fromHour = start.hour,
            fromMinute = start.minute,
            toHour = end.hour,
            toMinute = end.minute,
            title = result.name,
        )
    }
}
