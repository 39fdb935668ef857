/*
 * A function object that calls onFinished, if set, with false.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings.view.container

internal class OverlayContainerViewClosure1x1x1(val onFinished: ((Boolean) -> Unit)?) : () -> Unit {
    override fun invoke() {
        onFinished?.invoke(false)
    }
}
