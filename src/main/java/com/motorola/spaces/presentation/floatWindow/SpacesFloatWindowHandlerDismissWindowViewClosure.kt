/*
 * Relays a dismiss-window event to the handler's dismiss callback, ignoring the window argument;
 * nothing happens while no callback is set.
 */
package com.motorola.spaces.presentation.floatWindow

import com.motorola.spaces.presentation.floatWindow.base.BaseFloatWindow as FloatWindowBase

class SpacesFloatWindowHandlerDismissWindowViewClosure(private val handler: SpacesFloatWindowHandler): (FloatWindowBase) -> Unit {
    override fun invoke(floatWindowBase: FloatWindowBase) {
        handler.spacesFloatingWindowViewModel.dismissCallback?.invoke()
    }
}
