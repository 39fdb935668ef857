/*
 * A RecyclerView view holder for one weekly schedule card. It keeps an editable `schedule` next to
 * `originalSchedule` and lets the user change the schedule's weekdays through a lazily built day
 * adapter and its duration through a time dialog. A day tap first asks `onSelectDay`. If accepted,
 * a day listed in `occupiedDays` but not in `selectedDays` opens a confirm dialog; otherwise the
 * day is toggled and the list is resubmitted from `buildDayItems`. The last `onSelectDay` answer
 * is kept in `canSelect` and gates saving, and the day order comes from the locale's first day of
 * the week.
 */
package com.motorola.spaces.presentation.ui.family.time.weekday

import android.icu.util.Calendar
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.family.time.WeekDayAdapter
import databinding.DailyWeekBinding
import days.DayItem
import dialogs.ConfirmDialog
import dialogs.ConfirmDialogParams
import extensions.getString
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import helper.AndroidHelper
import model.WeekSchedule
import textutils.removeDiacritics
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * ViewHolder which represents a template day-of-week data display + input component.
 *
 * This component will be used to capture: schedule name, days of week and duration.
 */
class DailyWeekTimeViewHolder(
    val binding: DailyWeekBinding,
    private val onSelectDay: (schedule: WeekSchedule, day: DayItem) -> Boolean,
    private val onSelectTime: (schedule: WeekSchedule) -> Boolean,
    private val onSave: (schedule: WeekSchedule, cb: () -> Unit) -> Unit,
    private val onRemove: (schedule: WeekSchedule) -> Unit,
    private val onRename: (schedule: WeekSchedule) -> Boolean,
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Baseline compared with `!=` against `schedule` in `onSaveClicked`; equal values mean nothing
     * is saved.
     */
    var originalSchedule: WeekSchedule? = null

    /**
     * Working copy; every edit replaces it with a `copy` rather than changing it in place, and a
     * null value makes taps and dialog changes do nothing to it.
     */
    var schedule: WeekSchedule? = null

    private val timeHelper = AndroidHelper()

    /**
     * Result of the most recent `onSelectDay` call. It stays false until a tap is accepted, so
     * saving before that only collapses the card.
     */
    private var canSelect = false

    /**
     * Built on first access. The first list is `weekDaysList` with nothing selected; selections
     * appear once `buildDayItems` is submitted after a tap.
     */
    private val weekAdapter: WeekDayAdapter by lazy {
        val adapter = WeekDayAdapter { day ->
            schedule?.let { currentSchedule ->
                canSelect = onSelectDay(currentSchedule, day).also { valid ->
                    if (valid) {
                        // True only when the tapped day is in `occupiedDays` and absent from
                        // `selectedDays`; a null schedule makes both checks fail, so the toggle
                        // branch runs.
                        val disable =
                            schedule?.occupiedDays?.contains(day.day) == true &&
                                    schedule?.selectedDays?.contains(day.day) == false
                        if (disable) {
                            val context = binding.root.context
                            // Confirming subtracts the day from `selectedDays` and rebuilds the
                            // list; dismissing leaves `schedule` as it was.
                            ConfirmDialog(
                                ConfirmDialogParams(
                                    context = context,
                                    title = context.getString(R.string.daily_week_conflict_day_dialog_title),
                                    description = context.getString(R.string.daily_week_conflict_day_dialog_description),
                                    positiveCallback = {
                                        schedule?.let { scheduleWithDay ->
                                            schedule = scheduleWithDay.copy(
                                                selectedDays = scheduleWithDay.selectedDays - day.day
                                            )
                                            weekAdapter.submitList(buildDayItems())
                                        }
                                    },
                                    positiveText = context.getString(
                                        R.string.daily_week_conflict_day_dialog_positive_button_text
                                    ),
                                    negativeText = context.getString(
                                        R.string.daily_week_conflict_day_dialog_negative_button_text
                                    )
                                )
                            ).show()
                        } else {
                            // `day.selected` from the adapter decides add or remove. For example,
                            // with {MONDAY}, a TUESDAY item with selected true gives {MONDAY,
                            // TUESDAY}.
                            schedule = currentSchedule.copy(
                                selectedDays = when (day.selected) {
                                    true -> currentSchedule.selectedDays + day.day
                                    false -> currentSchedule.selectedDays - day.day
                                }
                            )
                            // Resubmitting the rebuilt list keeps each item's checked state in
                            // line with `schedule.selectedDays`.
                            weekAdapter.submitList(buildDayItems())
                        }
                    }
                }
            }
        }
        adapter.submitList(weekDaysList)
        adapter
    }

    /**
     * Saves only after an accepted tap and a real change. The button is disabled until `onSave`
     * invokes its callback, so another click cannot start a second save meanwhile; in every other
     * case the card just collapses.
     */
    private fun onSaveClicked() {
        if (canSelect && originalSchedule != schedule) {
            schedule?.let { scheduleToSave ->
                binding.saveButton.isEnabled = false
                onSave(scheduleToSave) { binding.saveButton.isEnabled = true }
            }
        } else {
            collapse()
        }
    }

    /**
     * The transition runs on `dailyContainer` so hiding the content animates the whole card. The
     * arrow points down, and the range summary replaces the content.
     */
    internal fun collapse() {
        binding.expandArrow.setImageResource(R.drawable.ic_arrow_down)
        TransitionManager.beginDelayedTransition(
            binding.dailyContainer,
            AutoTransition()
        )
        binding.dailyContentLayout.hide()
        binding.timerRangeDescription.show()
    }

    /**
     * Mirror of `collapse`, but the transition is rooted at `dailyContentLayout`.
     */
    private fun expand() {
        binding.expandArrow.setImageResource(R.drawable.ic_arrow_up)
        TransitionManager.beginDelayedTransition(
            binding.dailyContentLayout,
            AutoTransition()
        )
        binding.dailyContentLayout.show()
        binding.timerRangeDescription.hide()
    }

    /**
     * Maps each `DayOfWeek` to a fixed calendar date that falls on that weekday and formats it
     * with the "EEE" pattern in the default locale, giving its short name. Diacritics are then
     * stripped; the `when` covers all seven values.
     */
    fun formatDayName(week: DayOfWeek) =
        SimpleDateFormat("EEE", Locale.getDefault()).format(
            when (week) {
                DayOfWeek.MONDAY -> GregorianCalendar(2023, 10, 6)
                DayOfWeek.TUESDAY -> GregorianCalendar(2023, 10, 7)
                DayOfWeek.WEDNESDAY -> GregorianCalendar(2023, 10, 8)
                DayOfWeek.THURSDAY -> GregorianCalendar(2023, 10, 9)
                DayOfWeek.FRIDAY -> GregorianCalendar(2023, 10, 10)
                DayOfWeek.SATURDAY -> GregorianCalendar(2023, 10, 11)
                DayOfWeek.SUNDAY -> GregorianCalendar(2023, 10, 12)
            }.time
        ).removeDiacritics()

    /**
     * Keeps the `weekDaysList` order, marking items whose day is in `selectedDays` as selected. A
     * null schedule yields all items unselected.
     */
    private fun buildDayItems() = ArrayList<DayItem>(weekDaysList.size).apply {
        weekDaysList.forEach { dayItem ->
            add(
                when (schedule?.selectedDays?.contains(dayItem.day) == true) {
                    true -> dayItem.copy(selected = true)
                    else -> dayItem
                }
            )
        }
    }

    /**
     * A default name with `defaultFeature` gives the example label string, and a custom name
     * without it gives the typed text. Both other combinations give an empty string.
     */
    private fun resolveLabel(index: Int, defaultFeature: Boolean) =
        when {
            !isCustomName(index) && defaultFeature -> getString(
                R.string.managed_daily_screentime_label_name_example
            )
            isCustomName(index) && !defaultFeature -> binding.labelName.text.toString()
            else -> ""
        }

    /**
     * Any label text other than the default name formatted with `position` counts as custom.
     */
    private fun isCustomName(position: Int) =
        with(binding.root.context) {
            binding.labelName.text != getString(
                R.string.managed_daily_screentime_label_name_default,
                position
            )
        }

    private fun showAddTimeDialog() {
        // With no schedule, the dialog opens at 0 hours and 0 minutes.
        val cacheDuration = schedule?.duration ?: 0L
        val (hour, minutes) = timeHelper.toHoursAndMinutes(cacheDuration)

        val context = binding.root.context
        val bundle = Bundle()
        bundle.putInt("init.hour", hour)
        bundle.putInt("init.minutes", minutes)
        val dialog = DailyWeekAddTimeDialog()
        dialog.arguments = bundle
        // Converts back to milliseconds on every change; for example, 1 h 30 min gives 3,600,000 +
        // 1,800,000 = 5,400,000.
        dialog.onStateChangeListener = { hours, minutes ->
            val duration = hours.hours.inWholeMilliseconds + minutes.minutes.inWholeMilliseconds
            binding.timeLabel.text = binding.root.context.getString(
                R.string.daily_week_component_time_label_text,
                hours,
                minutes
            )
            schedule = schedule?.copy(duration = duration)
        }
        (context as? AppCompatActivity)?.let { activity ->
            dialog.show(activity.supportFragmentManager, DailyWeekAddTimeDialog::class.java.simpleName)
        }
    }

    /**
     * Shared by all holders and computed once, when the companion is initialised, from the locale
     * at that time.
     */
    companion object {
        // Days of the week ordered from the locale's first day of the week
        private val weekDaysList = run {
            // `Calendar` numbers days 1 = Sunday to 7 = Saturday; for example, a Monday-first
            // locale returns 2, which maps to MONDAY.
            val firstDay = mapOf(
                1 to DayOfWeek.SUNDAY,
                2 to DayOfWeek.MONDAY,
                3 to DayOfWeek.TUESDAY,
                4 to DayOfWeek.WEDNESDAY,
                5 to DayOfWeek.THURSDAY,
                6 to DayOfWeek.FRIDAY,
                7 to DayOfWeek.SATURDAY
            )[Calendar.getInstance().firstDayOfWeek]
            // A value missing from the map leaves the list empty, so no day items are shown.
            val days = if (firstDay == null) {
                emptyList()
            } else {
                // `DayOfWeek.plus` wraps around the week, so SATURDAY + 1 is SUNDAY and the seven
                // entries are always distinct.
                listOf(
                    firstDay,
                    firstDay + 1,
                    firstDay + 2,
                    firstDay + 3,
                    firstDay + 4,
                    firstDay + 5,
                    firstDay + 6
                )
            }
            days.map { day ->
                DayItem(day, false)
            }
        }
    }
}
