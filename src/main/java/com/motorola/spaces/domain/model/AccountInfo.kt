/*
 * A person of the family as the screens see them: the signed-in user's own profile
 * (ProfileDetails), another member (FamilyMemberInfo) or an invited person who has not joined
 * yet (Guest). The flags say what the person may do and how their device is controlled.
 */
package com.motorola.spaces.domain.model

import com.motorola.spaces.core.model.ImageModel
import com.motorola.spaces.core.model.MemberRole

sealed class AccountInfo(
    /** The account behind a member, once they have signed in. */
    val userId: Long? = null,
    /** The invitation of a person not yet joined. */
    val inviteId: Long? = null,
) {
    abstract val id: Long
    abstract val name: String
    abstract val email: String?
    abstract val memberRole: MemberRole
    abstract val avatar: ImageModel
    abstract val isVisible: Boolean

    /** The member id the family hub knows this person by. */
    val memberId: Long get() = id
    val imageModel: ImageModel get() = avatar
    val image: ImageModel get() = avatar

    data class ProfileDetails(
        override val id: Long,
        override val name: String,
        override val email: String? = null,
        override val memberRole: MemberRole,
        override val avatar: ImageModel = ImageModel(null, null),
        override val isVisible: Boolean = true,
        val blocked: Boolean = false,
        val canEdit: Boolean = false,
        val isOwner: Boolean = false,
        val isDeviceOwner: Boolean = false,
        val hasFamily: Boolean = false,
        val isPremium: Boolean = false,
        val isMetricsEnabled: Boolean = false,
        val removedByAnotherHous: Boolean = false,
        val isPCAdmin: Boolean = false,
        val isPCMember: Boolean = false,
        val pairingToken: String? = null,
        val hasLinkedDevice: Boolean = false,
    ) : AccountInfo() {
        val isAdmin: Boolean get() = memberRole == MemberRole.Admin || memberRole == MemberRole.Root
        val isRoot: Boolean get() = memberRole == MemberRole.Root
        val isRootUser: Boolean get() = isRoot
        val isFamilyAdmin: Boolean get() = isAdmin
        val isFamilyOwner: Boolean get() = isRoot
        /** Whether the user signed in as a PC profile's admin (not with the phone). */
        val paiFlag: Boolean get() = isPCAdmin
    }

    data class FamilyMemberInfo(
        override val id: Long,
        override val name: String,
        override val email: String? = null,
        override val memberRole: MemberRole,
        override val avatar: ImageModel = ImageModel(null, null),
        override val isVisible: Boolean = true,
        val accountId: Long? = null,
        val isActive: Boolean = true,
        val blocked: Boolean = false,
    ) : AccountInfo(userId = accountId)

    data class Guest(
        override val id: Long,
        override val name: String,
        override val email: String? = null,
        override val memberRole: MemberRole,
        override val avatar: ImageModel = ImageModel(null, null),
        override val isVisible: Boolean = false,
        val invitationId: Long = id,
        val blocked: Boolean = false,
    ) : AccountInfo(inviteId = invitationId)
}
