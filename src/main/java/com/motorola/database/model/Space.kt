/*
 * A launcher space as the spaces data source hands it out.
 */
package com.motorola.database.model

data class Space(
    val id: Long = 0,
    val name: String,
    val color: Int = 0,
    val allowedApps: List<String> = emptyList(),
    val wallpaper: Wallpaper? = null,
    val passwordRequired: Boolean = false,
    val showTimerBubble: Boolean = false,
)
