// A member of the user's family as the app keeps it (from the family hub's member list).
package com.motorola.repository.model

import com.motorola.repository.model.remote.device.DeviceInfoRepositoryModel
import com.motorola.spaces.core.model.ImageModel
import com.motorola.spaces.core.model.MemberRole

data class FamilyMember(
    val id: Long,
    val firstName: String? = null,
    val lastName: String? = null,
    val memberRole: MemberRole,
    val isActive: Boolean = true,
    val isUserOwner: Boolean = false,
    val isSharingLocation: Boolean = false,
    val image: ImageModel = ImageModel(null, null),
    val deviceInformation: DeviceInfoRepositoryModel? = null,
    /** The address an invited member was invited at. */
    val email: String? = null,
)
