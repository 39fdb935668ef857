/*
 * Lists the overlay settings screens; each ordinal doubles as its pager page index.
 */
package com.motorola.spaces.bedrock.overlay.ui.settings

enum class SettingsDestination {
    WARNING,
    INPUT_CODE,
    RESET_PIN_WARNING,
    RESET_PIN,
    CONFIRMATION
}
