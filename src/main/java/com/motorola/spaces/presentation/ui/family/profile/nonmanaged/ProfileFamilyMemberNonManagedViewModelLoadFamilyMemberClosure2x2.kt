/*
 * Passes every location the repository emits for the member, including null, to the view model
 * through LocationEmitter. It stays suspended in collect while the flow runs.
 */
package com.motorola.spaces.presentation.ui.family.profile.nonmanaged

import kotlinx.coroutines.CoroutineScope

internal class ProfileFamilyMemberNonManagedViewModelLoadFamilyMemberClosure2x2(
    private val viewModel: ProfileFamilyMemberNonManagedViewModel,
    private val memberId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.locationRepository.getMemberLocationFlow(memberId).collect(
            ProfileFamilyMemberNonManagedViewModel.LocationEmitter(viewModel)
        )
    }
}
