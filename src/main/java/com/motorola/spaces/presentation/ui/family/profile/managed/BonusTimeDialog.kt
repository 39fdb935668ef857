/*
 * Lets the user pick a bonus time as an hour and a minute value with two number pickers, and
 * enables confirm only when the time is not zero. Callers set childName and the optional caps
 * maxHour and maxMinute before the view is created, because onCreateView reads them once. Each
 * picker change rechecks for a zero time, disables confirm, and schedules a delayed toast that is
 * limited to one every 3 seconds. An hour change also recomputes the minute cap.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.motorola.motoaccount.sdk.actions.BonusTimeActionListener
import com.motorola.motoaccount.sdk.databinding.DialogExtraTimeBinding
import com.motorola.motoaccount.sdk.listeners.BonusTimeClickListener
import com.motorola.motoaccount.sdk.ui.BonusTimeFormatter
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToast
import com.shawnlin.numberpicker.NumberPicker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BonusTimeDialog : DialogFragment() {

    companion object {
        /**
         * Gives both pickers the same styling and a starting value of 0 with a minimum of 0; each
         * caller sets maxValue afterwards.
         */
        private fun setupPicker(picker: NumberPicker) {
            picker.minValue = 0
            picker.value = 0
            picker.isFadingEdgeEnabled = false
            val font = ResourcesCompat.getFont(picker.context, R.font.rookery_new_medium)
            picker.setSelectedTextSize(R.dimen.text_size_21)
            picker.setSelectedTypeface(font)
            picker.setDividerColorResource(R.color.number_picker_color)
            picker.setTextColorResource(R.color.number_picker_color)
            picker.setTextSize(R.dimen.text_size_21)
        }
    }

    /**
     * Read only in onCreateView for the subtitle, so it must be set before the view is created.
     */
    var childName: String? = null
    /**
     * Cleared in onDestroy so the dialog keeps no caller callback after it is gone.
     */
    var valueListener: ((Int) -> Unit)? = null

    /**
     * Time in milliseconds of the last invalid-time toast; 0 means no toast has been shown yet.
     */
    private var lastToastTime: Long = 0

    /**
     * A negative value means no cap: hours go up to 23, and minutes use the full range up to 11.
     */
    var maxHour: Int = -1
    var maxMinute: Int = -1

    private val binding by lazy { DialogExtraTimeBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ColorDrawable(0) is fully transparent, so only the layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        val bindingLocal = binding
        bindingLocal.closeDialogBt.setOnClickListener(BonusTimeClickListener(this, 7))

        bindingLocal.btConfirm.setOnClickListener(BonusTimeActionListener(29, this, bindingLocal))

        bindingLocal.hourPicker.apply {
            setupPicker(this)
            setFormatter(BonusTimeFormatter(this@BonusTimeDialog, 0))
            // For example, maxHour -1 gives 0..23, and maxHour 5 gives 0..5.
            maxValue = if (maxHour < 0) {
                // Not set, use default
                23
            } else {
                maxHour
            }
            setOnValueChangedListener { _, _, _ ->
                if (isTimeZero()) {
                    // The toast is delayed and 0:00 is checked again, so it appears only if the
                    // zero time is still selected after 3000 ms. Each zero change launches its own
                    // coroutine. For changes at t=0 and t=1000, the first shows at t=3000 and sets
                    // lastToastTime; the second, at t=4000, is not past t=6000 and is skipped.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(3000)
                        // Show the toast at most once every 3 seconds
                        if (isTimeZero() && (lastToastTime == 0L || System.currentTimeMillis() > lastToastTime + 3000L)) {
                            lastToastTime = System.currentTimeMillis()
                            showToast(R.string.dialog_bonus_invalid_time_selected_message, 0)
                        }
                    }
                    // Confirm is disabled right away, independent of the delayed toast.
                    bindingLocal.btConfirm.isEnabled = false
                } else {
                    bindingLocal.btConfirm.isEnabled = true
                }
                // With maxHour 2 and maxMinute 6, hour 1 allows minutes up to 11, while hour 2
                // allows minutes only up to 6.
                bindingLocal.minutePicker.maxValue = if (maxMinute < 0 || bindingLocal.hourPicker.value < maxHour) {
                    // Not set or below the max hour: full minute range
                    11
                } else {
                    maxMinute
                }
            }
        }

        bindingLocal.minutePicker.apply {
            setupPicker(this)
            setFormatter(BonusTimeFormatter(this@BonusTimeDialog, 1))
            // The hour picker still holds its starting value 0 here, so maxMinute applies at first
            // only when maxHour is 0.
            maxValue = if (maxMinute < 0 || bindingLocal.hourPicker.value < maxHour) {
                11
            } else {
                maxMinute
            }
            // Minute changes only toggle confirm and the toast; they never change the hour range.
            setOnValueChangedListener { _, _, _ ->
                if (isTimeZero()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(3000)
                        if (isTimeZero() && (lastToastTime == 0L || System.currentTimeMillis() > lastToastTime + 3000L)) {
                            lastToastTime = System.currentTimeMillis()
                            showToast(R.string.dialog_bonus_invalid_time_selected_message, 0)
                        }
                    }
                    bindingLocal.btConfirm.isEnabled = false
                } else {
                    bindingLocal.btConfirm.isEnabled = true
                }
            }
        }

        binding.tvSubtitle.text = getString(R.string.dialog_bonus_time_subtitle_text, childName)
        return binding.root
    }

    /**
     * Both pickers have a minimum of 0, so this is true only when each sits at the bottom of its
     * range.
     */
    private fun isTimeZero() = binding.hourPicker.value == 0 && binding.minutePicker.value == 0

    override fun onDestroy() {
        super.onDestroy()
        valueListener = null
    }
}
