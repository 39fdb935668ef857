// A weekday in a day picker (bedtimes, weekly screen time) and whether it is picked.
package com.motorola.spaces.presentation.ui.family.time.weekday

import java.time.DayOfWeek

data class DayItem(val day: DayOfWeek, var selected: Boolean)
