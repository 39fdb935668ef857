// Keypad timer of EditTimerActivity: up to four digits read as HHMM; state is the text shown.
package com.motorola.spaces.presentation.ui.timer.edit.viewmodel

import androidx.lifecycle.ViewModel
import edittimermodel.EditTimerEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EditTimerViewModel : ViewModel() {

    /**
     * digits holds at most four characters with no leading zero; empty means zero.
     */
    private var digits = ""

    /**
     * digits is declared above so that format() can read it here.
     */
    private val _state = MutableStateFlow(format())
    val state: StateFlow<String> = _state

    /** The time on the keypad in minutes. */
    val minutes: Int
        get() {
            // For example, "5" pads to "0005", which is 0*60+5 = 5 minutes.
            val padded = digits.padStart(4, '0')
            return padded.substring(0, 2).toInt() * 60 + padded.substring(2).toInt()
        }

    fun onEvent(event: EditTimerEvent) {
        // AddDigit follows the same rules as the custom dialog's digits: a non-digit or a fifth
        // digit is ignored.
        digits = when (event) {
            is EditTimerEvent.SetInitialTime -> {
                // The value is clamped to 0..5999 (99h 59m), so a negative value becomes 0. For
                // example, 90 is formatted as "0130" and trimmed to "130". Zero maps to an empty
                // entry.
                val minutes = event.minutes.coerceIn(0, 99 * 60 + 59)
                if (minutes == 0) "" else "%02d%02d".format(minutes / 60, minutes % 60).trimStart('0')
            }
            is EditTimerEvent.AddDigit ->
                if (event.digit.isDigit() && digits.length < 4) (digits + event.digit).trimStart('0') else digits
            // Removing a digit from an empty entry leaves it empty.
            EditTimerEvent.RemoveDigit -> digits.dropLast(1)
        }
        _state.value = format()
    }

    private fun format(): String {
        val padded = digits.padStart(4, '0')
        // For example, "130" is shown as "01h 30m".
        return "${padded.substring(0, 2)}h ${padded.substring(2)}m"
    }
}
