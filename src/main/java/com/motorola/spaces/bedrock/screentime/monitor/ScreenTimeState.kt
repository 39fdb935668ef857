// The child's screen time for today as the engine's repository sees it: a = the day's total (limit plus bonus) or what is left when finished, b = what is left, in ms.
package com.motorola.spaces.bedrock.screentime.monitor

sealed class ScreenTimeState {
    /** No daily limit is set. */
    object Idle : ScreenTimeState()
    /** Screen time is not counted. */
    object Active : ScreenTimeState()
    data class Started(val a: Long, val b: Long) : ScreenTimeState()
    data class Paused(val a: Long, val b: Long) : ScreenTimeState()
    data class Finished(val a: Long) : ScreenTimeState()
}
