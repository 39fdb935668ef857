/*
 * Converts a stored member location row into the repository's MemberLocation.
 */
package com.motorola.database.mapper

import com.motorola.database.model.LocationEntity
import com.motorola.repository.model.MemberLocation
import com.motorola.repository.model.remote.Location

class MemberLocationMapper {
    fun toMemberLocation(entity: LocationEntity): MemberLocation = MemberLocation(
        familyMemberId = entity.id,
        location = Location(
            latitude = entity.latitude,
            longitude = entity.longitude,
            accuracy = entity.accuracy,
            time = entity.timeStamp,
            batteryLevel = entity.battery,
        ),
    )
}
