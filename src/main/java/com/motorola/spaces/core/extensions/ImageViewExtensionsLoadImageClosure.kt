/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.motorola.spaces.core.extensions

internal object ImageViewExtensionsLoadImageClosure : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
