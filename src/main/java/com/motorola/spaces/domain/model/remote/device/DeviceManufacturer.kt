/*
 * Maps device makers to display-name strings and looks a maker up by that exact string.
 */
package com.motorola.spaces.domain.model.remote.device

enum class DeviceManufacturer(val displayName: String) {
    MOTOROLA("Motorola"),
    APPLE("Apple");

    companion object {
        /**
         * Matching is case-sensitive; a null or unknown name returns null.
         */
        fun fromDisplayName(value: String?): DeviceManufacturer? {
            return DeviceManufacturer.values().firstOrNull {
                it.displayName == value
            }
        }
    }
}
