// How much of today's screen time a provisioned device has left.
package com.motorola.spaces.manager.provisioned

sealed class TimeState {
    data class Remaining(val millis: Long) : TimeState()
    object Exhausted : TimeState()
    object Unlimited : TimeState()
}
