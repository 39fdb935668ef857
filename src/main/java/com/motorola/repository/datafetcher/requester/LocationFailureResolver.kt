// Reads a location server error: the unknown devices or members it lists, or null for any other error.
package com.motorola.repository.datafetcher.requester

class LocationFailureResolver {
    fun resolve(extras: List<Long>?, description: String): LocationFailure? = when (description) {
        DEVICE_NOT_FOUND -> LocationFailure.Primary(extras.orEmpty())
        FAMILY_MEMBER_NOT_FOUND -> LocationFailure.Secondary(extras.orEmpty())
        else -> null
    }

    private companion object {
        const val DEVICE_NOT_FOUND = "deviceNotFound"
        const val FAMILY_MEMBER_NOT_FOUND = "familyMemberNotFound"
    }
}
