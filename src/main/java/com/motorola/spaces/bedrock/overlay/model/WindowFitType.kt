/*
 * Names the four ways a window can size itself, filling or wrapping along each axis.
 */
package com.motorola.spaces.bedrock.overlay.model

enum class WindowFitType {
    FILL_XY, FILL_X_WRAP_Y, WRAP_XY, WRAP_X_FILL_Y
}
