/*
 * A stateless singleton callback that leaves any FloatWindowBuilder it receives unchanged.
 */
package com.motorola.spaces.manager.service.floatWindow

import com.motorola.motoaccount.sdk.floatwindow.FloatWindowBuilder

internal object FloatWindowHandlerHideClosure : (FloatWindowBuilder) -> Unit {
    // No extra configuration when hiding.
    override fun invoke(builder: FloatWindowBuilder) {
    }
}
