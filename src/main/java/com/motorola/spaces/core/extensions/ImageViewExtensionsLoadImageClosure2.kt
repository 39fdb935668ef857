/*
 * Another no-argument callback that does nothing when invoked and returns Unit.
 */
package com.motorola.spaces.core.extensions

internal object ImageViewExtensionsLoadImageClosure2 : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
