/*
 * Click handler for one day cell: it ignores the clicked view and passes the day it was bound with
 * to the callbacks' day-click function.
 */
package com.motorola.spaces.presentation.ui.family.time

import android.view.View
import kotlin.Unit
import com.motorola.motoaccount.sdk.days.DaySelectorCallbacks
import kotlin.jvm.functions.Function1
import com.motorola.motoaccount.sdk.model.Day

internal class DaySelectorAdapterDayHolderBindClosure1x1(
    private val callbacks: DaySelectorCallbacks,
    private val day: Day
) : Function1<View, Unit> {
    override fun invoke(it: View): Unit {
        callbacks.onDayClick.invoke(day)
        return Unit
    }
}
