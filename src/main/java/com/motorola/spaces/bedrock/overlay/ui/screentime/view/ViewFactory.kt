/*
 * Builds an overlay's views; an error while inflating is logged and leaves the overlay empty.
 */
package com.motorola.spaces.bedrock.overlay.ui.screentime.view

import com.motorola.spaces.core.extensions.runSafely

object ViewFactory {

    inline fun create(block: () -> Unit) = runSafely(block)
}
