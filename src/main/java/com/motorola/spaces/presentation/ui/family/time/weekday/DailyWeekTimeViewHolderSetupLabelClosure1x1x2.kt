/*
 * Applies a new name by copying it into the holder's schedule, when present, and showing it in
 * `labelName`.
 */
package com.motorola.spaces.presentation.ui.family.time.weekday

class DailyWeekTimeViewHolderSetupLabelClosure1x1x2(private val holder: DailyWeekTimeViewHolder) : (String) -> Unit {
    override fun invoke(p: String) {
        holder.schedule = holder.schedule?.copy(name = p)
        holder.binding.labelName.text = p
    }
}
