/*
 * Names which Spaces features a device supports; GetCurrentSupport produces these values.
 */
package com.motorola.spaces.domain.state

enum class SpacesSupportState {
    ONLY_OCCUPY,
    ONLY_REMOTE,
    REMOTE_AND_OCCUPY,
    NOT_SUPPORTED,
}
