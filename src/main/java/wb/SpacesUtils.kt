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
}
