/*
 * Adapts a day item to its short name by delegating to the holder's `formatDayName`.
 */
package com.motorola.spaces.presentation.ui.family.time.weekday

import days.DayItem

class DailyWeekTimeViewHolderGenerateNonSequenceRangeClosure(private val holder: DailyWeekTimeViewHolder) :
    (DayItem) -> String {
    override fun invoke(p1: DayItem) = holder.formatDayName(p1.day)
}
