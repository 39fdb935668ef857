// Input of the custom timer dialog: no argument starts over, [digit] types one, [delete] removes the last.
package com.motorola.motoaccount.sdk.actions

class TimerSetupAction(val digit: Char? = null, val delete: Boolean = false)
