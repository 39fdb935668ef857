// Turns the stored members' locations into the member entries (member id and position, if any) the screens read.
package com.motorola.repository.repository

import com.motorola.repository.model.MemberLocation

class MemberLocationMapper(private val locationMapper: LocationMapper) {
    fun toMemberEntries(memberEntries: List<MemberLocation>): List<MemberEntry> =
        memberEntries.map { MemberEntry(it.familyMemberId, locationMapper.toLocationCoordinates(it.location)) }

    fun map(locations: List<MemberLocation>): List<MemberEntry> = toMemberEntries(locations)
}
