// Labels of BonusTimeDialog's pickers: hours (picker 0) and five-minute steps shown as minutes (picker 1), two digits.
package com.motorola.motoaccount.sdk.ui

import androidx.fragment.app.DialogFragment
import com.shawnlin.numberpicker.NumberPicker

class BonusTimeFormatter(private val dialog: DialogFragment, private val picker: Int) : NumberPicker.Formatter {
    override fun format(value: Int): String = "%02d".format(if (picker == 1) value * 5 else value)
}
