/*
 * Turns the family members the app stores into the AccountInfo the screens read: the member
 * who is this device's user becomes their ProfileDetails, an invited person not joined yet a Guest, every other
 * member a FamilyMemberInfo.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.FamilyMember
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.model.AccountInfo

class FamilyMapper {

    fun toAccountInfoList(members: List<FamilyMember>): List<AccountInfo> = members.map { toAccountInfo(it) }

    fun toAccountInfo(member: FamilyMember): AccountInfo = when {
        member.isUserOwner -> toProfileDetails(member)
        // Invited at an address and not joined yet.
        !member.isActive && member.email != null ->
            AccountInfo.Guest(id = member.id, name = nameOf(member), email = member.email, memberRole = member.memberRole)
        else -> toFamilyMemberInfo(member)
    }

    fun toProfileDetails(member: FamilyMember, isPremium: Boolean = false): AccountInfo.ProfileDetails =
        AccountInfo.ProfileDetails(
            id = member.id,
            name = nameOf(member),
            memberRole = member.memberRole,
            avatar = member.image,
            isVisible = member.isSharingLocation,
            canEdit = member.memberRole == MemberRole.Root || member.memberRole == MemberRole.Admin,
            isOwner = member.memberRole == MemberRole.Root,
            isDeviceOwner = member.isUserOwner,
            hasFamily = true,
            isPremium = isPremium,
            hasLinkedDevice = member.deviceInformation != null,
        )

    fun toFamilyMemberInfo(member: FamilyMember): AccountInfo.FamilyMemberInfo =
        AccountInfo.FamilyMemberInfo(
            id = member.id,
            name = nameOf(member),
            memberRole = member.memberRole,
            avatar = member.image,
            isVisible = member.isSharingLocation,
            accountId = member.id,
            isActive = member.isActive,
        )

    private fun nameOf(member: FamilyMember): String =
        listOfNotNull(member.firstName, member.lastName).joinToString(" ").trim()
}
