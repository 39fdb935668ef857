/*
 * A device linked to a family member, as the family hub server lists it.
 */
package com.motorola.spaces.domain.model.remote

data class FamilyMemberDevice(
    val familyId: Long,
    val spaceOwnerUserId: Long?,
    val name: String?,
    val manufacturer: String?,
    val firmwareVersion: String
)
