// A launcher space as the app's screens and use cases see it: its name, colour, allowed apps and launcher details.
package com.motorola.spaces.domain.model

import com.motorola.database.model.Wallpaper

data class Space(
    val id: Long = 0,
    val name: String,
    val color: Int = 0,
    val apps: List<String> = emptyList(),
    val details: SpaceDetails = SpaceDetails(),
    val passwordRequired: Boolean = false,
    val showTimerBubble: Boolean = false,
)

// The launcher details of a space (its wallpaper).
data class SpaceDetails(
    val wallpaper: Wallpaper? = null,
)
