// What the profile of a non-managed member shows: the member, their device model and whether the user may edit them.
package member

import com.motorola.spaces.domain.model.AccountInfo

data class FamilyMemberInfo(
    val account: AccountInfo,
    val deviceModel: String,
    val hasEditingPrivilege: Boolean,
)
