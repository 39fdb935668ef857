/*
 * A stateless singleton callback that returns without touching the FloatWindowBuilder passed in.
 */
package com.motorola.spaces.manager.service.floatWindow

import com.motorola.motoaccount.sdk.floatwindow.FloatWindowBuilder

internal object FloatWindowHandlerShowClosure : (FloatWindowBuilder) -> Unit {
    // No extra configuration when showing.
    override fun invoke(builder: FloatWindowBuilder) {
    }
}
