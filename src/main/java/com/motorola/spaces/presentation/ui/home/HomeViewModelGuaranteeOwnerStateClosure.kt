/*
 * Calls clearOwnerState with isOwner = false when a logged-in user's profile is a non-guest owner
 * and allowResetCode is false; a logged-out user or null profile changes nothing.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope
import wb.isGuest

internal class HomeViewModelGuaranteeOwnerStateClosure(
    val viewModel: HomeViewModel,
    val allowResetCode: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!viewModel.isUserLoggedUseCase()) return
        val profile = viewModel.userRepository.getProfileDetails()
        if (profile != null && !profile.isGuest() && profile.isOwner && !allowResetCode) {
            viewModel.userRepository.clearOwnerState(isOwner = false)
        }
    }
}
