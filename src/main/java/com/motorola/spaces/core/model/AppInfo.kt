/*
 * An app installed on this device that the user can pick: its package, label, and whether it is a
 * system app or a game.
 */
package com.motorola.spaces.core.model

data class AppInfo(
    val packageName: String,
    val label: String,
    val isSystemApp: Boolean,
    val isGame: Boolean
)
