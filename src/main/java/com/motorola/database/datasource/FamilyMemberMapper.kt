/*
 * Converts between a stored family member row and the repository's FamilyMember. The member's
 * device information is kept apart (DeviceInfoEntity) and is not filled in here.
 */
package com.motorola.database.datasource

import com.motorola.repository.model.FamilyMember
import com.motorola.spaces.core.model.ImageModel
import com.motorola.spaces.core.model.MemberRole

class FamilyMemberMapper {
    fun toMember(entity: FamilyMemberEntity): FamilyMember = FamilyMember(
        id = entity.id,
        firstName = entity.firstName,
        lastName = entity.lastName,
        memberRole = MemberRole.valueOf(entity.memberRole),
        isActive = entity.isActive,
        isUserOwner = entity.isUserOwner,
        isSharingLocation = entity.isSharingLocation,
        image = ImageModel(entity.imageUrl, entity.imageKey),
        email = entity.email,
    )

    fun toEntity(member: FamilyMember): FamilyMemberEntity = FamilyMemberEntity(
        id = member.id,
        firstName = member.firstName,
        lastName = member.lastName,
        memberRole = member.memberRole.name,
        isActive = member.isActive,
        isUserOwner = member.isUserOwner,
        isSharingLocation = member.isSharingLocation,
        imageUrl = member.image.imageUrl,
        imageKey = member.image.imageKey,
        email = member.email,
    )
}
