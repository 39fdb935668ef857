/*
 * A managed member's screen time in minutes: the limit and, when known, the time used.
 */
package com.motorola.spaces.domain.model.remote

data class ManagedScreenTime(
    val screenTimeLimit: Int?,
    val usedScreenTime: Int?
)
