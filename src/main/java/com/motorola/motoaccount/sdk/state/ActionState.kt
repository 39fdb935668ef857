// The timer action the spaces screens were opened for (e.g. com.motorola.spaces.presentation.ADD_TIME).
package com.motorola.motoaccount.sdk.state

object ActionState {
    @Volatile
    var currentAction: String? = null
}
