/*
 * Collects the member's account flow from familyRepository into a FamilyMemberCollector. collect
 * suspends while the flow is active, so this coroutine runs until the flow ends or viewModelScope
 * is cancelled.
 */
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import kotlinx.coroutines.CoroutineScope

internal class ProfileFamilyMemberNonManagedViewModelLoadFamilyMemberClosure2x1(
    private val viewModel: ProfileFamilyMemberNonManagedViewModel,
    private val familyMemberId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(viewModelCoroutineScope: CoroutineScope) {
        viewModel.familyRepository.getFamilyMemberFlow(familyMemberId).collect(
            ProfileFamilyMemberNonManagedViewModel.FamilyMemberCollector(viewModelCoroutineScope, viewModel, familyMemberId)
        )
    }
}
