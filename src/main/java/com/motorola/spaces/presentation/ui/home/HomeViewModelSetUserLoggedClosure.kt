/*
 * Suspending block that passes the captured isLogged flag to familyRepository.updateLoggedState
 * and ignores the scope.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelSetUserLoggedClosure(
    val viewModel: HomeViewModel,
    val isLogged: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.familyRepository.updateLoggedState(isLogged)
    }
}
