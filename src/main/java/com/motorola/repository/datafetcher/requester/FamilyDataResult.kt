/*
 * What a family request gave the member fetcher: the members (Success), no such member or family
 * (NotFound), or nothing to change (Unchanged, also after an error).
 */
package com.motorola.repository.datafetcher.requester

import com.motorola.repository.model.FamilyMember

sealed class FamilyDataResult {
    open class Success(val members: List<FamilyMember>) : FamilyDataResult()

    class Members(members: List<FamilyMember>) : Success(members)

    object NotFound : FamilyDataResult()

    object Unchanged : FamilyDataResult()
}
