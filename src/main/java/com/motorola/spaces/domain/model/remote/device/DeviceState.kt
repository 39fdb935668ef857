/*
 * Pairs the blocked and unblocked device states with the string codes "1" and "0".
 */
package com.motorola.spaces.domain.model.remote.device

enum class DeviceState(val value: String) {
    BLOCKED("1"),
    UNBLOCKED("0")
}
