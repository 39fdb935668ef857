// Maps the family hub's member list to APIResponse.FamilyMembers of FamilyMember.
package com.motorola.api.familyhub.mapper

import com.motorola.api.familyhub.model.result.FamilyMemberResult
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.FamilyMember
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.device.DeviceInfoRepositoryModel
import com.motorola.spaces.core.model.ImageModel
import com.motorola.spaces.core.model.MemberRole

class FamilyMemberMapper : ResponseMapper {
    /**
     * Items that are not FamilyMemberResult, nulls included, are skipped rather than failing the
     * mapping.
     */
    override fun map(result: Any?): Any? =
        APIResponse.FamilyMembers((result as List<*>).filterIsInstance<FamilyMemberResult>().map { it.toMember() })

    /**
     * role is matched against each MemberRole's roleName. A null or unrecognized role string falls
     * back to MemberRole.Monitored. The image is built with imageUrl and a null second value.
     */
    private fun FamilyMemberResult.toMember() = FamilyMember(
        id = id,
        firstName = firstName,
        lastName = lastName,
        memberRole = MemberRole.values().firstOrNull { it.roleName == role } ?: MemberRole.Monitored,
        isActive = isActive,
        isUserOwner = isUserOwner,
        isSharingLocation = isSharingLocation,
        image = ImageModel(imageUrl, null),
        deviceInformation = deviceInformation?.let {
            // Inside let the receiver is still the FamilyMemberResult, so id here is the member's
            // id. When deviceInformation is absent, the member's deviceInformation stays null.
            DeviceInfoRepositoryModel(id, it.deviceModel, it.deviceManufacturer, it.osVersion, it.appVersion)
        },
        email = email,
    )
}
