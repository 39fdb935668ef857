/*
 * A picture the app shows (a member's avatar): where to load it from and the key it is cached under.
 * Serializable because screens pass it in saved state.
 */
package com.motorola.spaces.core.model

import java.io.Serializable

data class ImageModel(
    val imageUrl: String?,
    val imageKey: String?
) : Serializable
