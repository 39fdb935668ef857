/*
 * Suspending block that reads the forced-logout flag from spacesRepository and writes back its
 * negation, so two runs restore the starting value.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelUpdateApplicationStateClosure(
    val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Toggles the forced logout flag.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val spacesRepository = viewModel.spacesRepository
        val forcedLogoutActive = !spacesRepository.isForcedLogoutActive()
        spacesRepository.setForcedLogoutActive(forcedLogoutActive)
    }
}
