/*
 * Shows a dialog where the user picks hours (0–23) and minutes in 5-minute steps, starting from
 * the "init.hour" and "init.minutes" arguments. On confirm it passes the chosen pair to
 * pendingCallback and dismisses. Confirm is disabled while both pickers sit at zero, and a delayed
 * check then shows an error toast at most once per 3-second window. The callback is cleared in
 * onDestroy, so callers must set it on each new instance.
 */
package com.motorola.spaces.presentation.ui.family.time.weekday

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.motorola.motoaccount.sdk.databinding.DialogDailyWeekAddTimeBinding
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToastResource as showToast
import com.shawnlin.numberpicker.NumberPicker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dialog fragment for daily/weekly time input.
 */
class DailyWeekAddTimeDialog : DialogFragment() {

    /**
     * Inflated on first access, so onCreateView and all later uses share one binding.
     */
    private val binding by lazy {
        DialogDailyWeekAddTimeBinding.inflate(layoutInflater)
    }

    /**
     * Receives hours and minutes, with minutes already scaled from the picker step; if it is null,
     * confirm just dismisses.
     */
    var pendingCallback: ((Int, Int) -> Unit)? = null
    /**
     * Holds the time of the last toast shown by updateConfirmState; 0 means none has been shown
     * yet.
     */
    private var lastToastTime: Long = 0

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Transparent window background
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        binding.closeDialogBt.setOnClickListener {
            dismiss()
        }
        binding.btConfirm.setOnClickListener {
            val hours = binding.hourPicker.value
            // The minute picker holds a step index from 0 to 11, so index 7 becomes 35 minutes.
            val minutes = binding.minutePicker.value * 5

            // Enabled state is set only after a picker change, so this check still catches an
            // untouched 0h 0m.
            if (hours == 0 && minutes == 0) {
                showToast(R.string.fragment_screen_time_per_week_select_day_error, 0)
            } else {
                pendingCallback?.invoke(hours, minutes)
                dismiss()
            }
        }

        // Missing arguments or missing keys fall back to 0.
        val initialHours = arguments?.getInt("init.hour") ?: 0
        val initialMinutes = arguments?.getInt("init.minutes") ?: 0

        binding.hourPicker.setupPicker(initialHours)
        binding.hourPicker.setFormatter { String.format("%02dh", it) }
        binding.hourPicker.maxValue = 23
        binding.hourPicker.setOnValueChangedListener { _, _, _ -> updateConfirmState() }

        // Integer division turns minutes into a step index, so 37 becomes 7 and is shown as 35m.
        binding.minutePicker.setupPicker(initialMinutes / 5)
        binding.minutePicker.setFormatter { String.format("%02dm", it * 5) }
        binding.minutePicker.maxValue = 11
        binding.minutePicker.setOnValueChangedListener { _, _, _ -> updateConfirmState() }
    }

    private fun NumberPicker.setupPicker(value: Int) {
        minValue = 0
        this.value = value
        isFadingEdgeEnabled = false

        val typeface = ResourcesCompat.getFont(context, R.font.rookery_new_medium)
        setSelectedTextSize(R.dimen.text_size_21)

        setSelectedTypeface(typeface)

        setDividerColorResource(R.color.number_picker_color)
        setTextColorResource(R.color.number_picker_color)
        setTextSize(R.dimen.text_size_21)
    }

    /**
     * Runs on every picker change, disabling confirm at 0h 0m and enabling it otherwise.
     */
    private fun updateConfirmState() {
        if (binding.hourPicker.value == 0 && binding.minutePicker.value == 0) {
            // Tied to the view lifecycle, so pending checks are cancelled with the view.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(3_000)
                if (binding.hourPicker.value == 0 && binding.minutePicker.value == 0) {
                    val now = System.currentTimeMillis()
                    // This is true while still inside the window: with lastToastTime at 10_000, a
                    // check at 12_500 shows nothing, but one at 13_001 toasts.
                    val canShowToast = lastToastTime != 0L && now <= lastToastTime + 3_000
                    if (!canShowToast) {
                        lastToastTime = now
                        showToast(R.string.fragment_screen_time_per_week_select_day_error, 0)
                    }
                }
            }
            binding.btConfirm.isEnabled = false
        } else {
            binding.btConfirm.isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingCallback = null
    }
}
