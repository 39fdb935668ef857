/*
 * Function object whose invocation calls enableRestMode on the held handler.
 */
package com.motorola.spaces.presentation.floatWindow

class SpacesFloatWindowHandlerWindowTouchListenerClosure1x2x1(private val handler: SpacesFloatWindowHandler): () -> Unit {
    override fun invoke() = handler.enableRestMode()
}
