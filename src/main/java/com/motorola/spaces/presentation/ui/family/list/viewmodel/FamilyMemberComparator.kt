// Order of the family member list: by role (root, admins, then the other roles), then by name.
package com.motorola.spaces.presentation.ui.family.list.viewmodel

import com.motorola.spaces.domain.model.AccountInfo

class FamilyMemberComparator : Comparator<AccountInfo> {
    override fun compare(first: AccountInfo, second: AccountInfo): Int =
        compareBy<AccountInfo>({ it.memberRole.ordinal }, { it.name.lowercase() }).compare(first, second)
}
