// Results the screen-time hub reads: a success with its data, a failure, and a member's bedtimes as the hub shows them.
package com.motorola.motoaccount.sdk.remote

import java.time.DayOfWeek

sealed class RemoteResult

class Success(val data: Any?) : RemoteResult()

class Failure(val error: Any? = null) : RemoteResult()

class BedtimeList(val bedtimes: List<Bedtime>) {
    /** One bedtime: when it starts and on which weekdays. */
    class Bedtime(val hour: Int, val minute: Int, val days: List<DayState>)

    class DayState(val day: DayOfWeek, val enabled: Boolean)
}
