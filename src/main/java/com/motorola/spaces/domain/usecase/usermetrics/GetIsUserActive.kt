/*
 * Decides whether the account counts as active by combining recorded actions from the tracker's
 * action store with member and account data from the family repository.
 */
package com.motorola.spaces.domain.usecase.usermetrics

import fc.ActiveUserTracker
import qa.AppUsageAction
import qa.LocationAction
import qa.MemberAction
import qa.PolicyAction
import qa.ScreenTimeAction
import com.motorola.spaces.domain.repository.FamilyRepository
import wb.SpacesUtils

class GetIsUserActive(
    private val appFilter: ActiveUserTracker,
    private val memberRepository: FamilyRepository,
) {
    suspend fun hasMoreThanOneMember(): Boolean =
        memberRepository.getMembers().size > 1

    suspend fun isActive(): Boolean {
        val user = memberRepository.getAccount()
        val allowedPackages =
            listOf(
                LocationAction.Shared,
                PolicyAction.Changed,
                ScreenTimeAction.Viewed,
                AppUsageAction.Viewed,
                PolicyAction.Viewed,
                LocationAction.Viewed,
                MemberAction.Invited,
            )
        // Any single recorded action from the list suffices; the member query below only runs when
        // one is found.
        val isUserActive = allowedPackages.any { appFilter.actionStore.hasPerformed(it) }
        if (isUserActive.not()) {
            return false
        }
        val hasMultipleUsers = hasMoreThanOneMember()
        if (!hasMultipleUsers) {
            return false
        }
        // A missing account, or one the utility flags as recently created, also yields false.
        if (user == null || SpacesUtils.isProfileCreatedRecently(user)) {
            return false
        }
        return true
    }
}
