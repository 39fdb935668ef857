// Rules on family members that the family screens and use cases share.
package wb

import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.model.AccountInfo

object SpacesUtils {

    /** A member whose device the family controls (partially or fully managed). */
    fun isManaged(member: AccountInfo): Boolean =
        member.memberRole == MemberRole.Managed || member.memberRole == MemberRole.Provisioned

    /** A member who administers the family: an admin or its root. */
    fun isAdmin(member: AccountInfo): Boolean =
        member.memberRole == MemberRole.Admin || member.memberRole == MemberRole.Root

    /** A member whose device the family controls: a child. */
    fun isChild(member: AccountInfo): Boolean = isManaged(member)

    /** The signed-in member's own profile in a family list. */
    fun getCurrentMember(family: List<AccountInfo>): AccountInfo.ProfileDetails? =
        family.filterIsInstance<AccountInfo.ProfileDetails>().firstOrNull()

    /** The rows of the family list, in the order given. */
    fun buildFamilyItems(family: List<AccountInfo>): List<AccountInfo> = family.toList()

    /** A profile counts once the server has given it an id and a name. */
    fun isValidProfile(profile: AccountInfo.ProfileDetails): Boolean = profile.id > 0 && profile.name.isNotBlank()

    /** A profile that has not set up its family yet counts as new. */
    fun isProfileCreatedRecently(member: AccountInfo): Boolean =
        member is AccountInfo.ProfileDetails && !member.hasFamily
}
