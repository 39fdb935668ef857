/*
 * Grades remote-feature support; enabled is true only for SUPPORTED and ENABLED_BY_FORCE and false
 * for the other two.
 */
package com.motorola.spaces.domain.state

enum class RemoteSupportState(val enabled: Boolean) {
    // Remote feature not supported on this device
    NOT_SUPPORTED(false),

    // Remote feature supported on this device
    SUPPORTED(true),

    // Remote feature was enabled by force
    ENABLED_BY_FORCE(true),

    // Remote feature blocked on PRC
    BLOCKED_ON_PRC(false);

    // Whether the remote features beyond the first (those the discovery notifications present) are supported
    val detailed: Boolean get() = enabled
}
