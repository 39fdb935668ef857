// Custom timer typed as up to four digits HHMM; events carries the text the dialog shows.
package com.motorola.spaces.presentation.ui.timer.edit.viewmodel

import androidx.lifecycle.ViewModel
import com.motorola.motoaccount.sdk.actions.TimerSetupAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CustomTimerSetupViewModel : ViewModel() {

    /**
     * digits holds at most four characters with no leading zero; empty means zero.
     */
    private var digits = ""

    /**
     * digits is declared above so that it is already set when format() runs here, which gives "00h
     * 00m".
     */
    private val _events = MutableStateFlow(format())
    val events: StateFlow<String> = _events

    /** The typed time in minutes. */
    val minutes: Int
        get() {
            // The padded text is read as hours and minutes; "130" becomes "0130", which is 1*60+30
            // = 90. The minute part is not capped, so "99" gives 99.
            val padded = digits.padStart(4, '0')
            return padded.substring(0, 2).toInt() * 60 + padded.substring(2).toInt()
        }

    fun onAction(action: TimerSetupAction) {
        // Delete wins over a digit. A null digit clears the entry, and a non-digit character or a
        // fifth digit changes nothing. Trimming keeps leading zeros out, so typing 0 on an empty
        // entry leaves it empty.
        digits = when {
            action.delete -> digits.dropLast(1)
            action.digit != null && action.digit.isDigit() ->
                if (digits.length < 4) (digits + action.digit).trimStart('0') else digits
            action.digit == null -> ""
            else -> digits
        }
        // The text is set after every action; StateFlow does not emit a value equal to the current
        // one.
        _events.value = format()
    }

    private fun format(): String {
        val padded = digits.padStart(4, '0')
        return "${padded.substring(0, 2)}h ${padded.substring(2)}m"
    }
}
