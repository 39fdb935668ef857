/*
 * Suspend block that marks a forced logout as required exactly when the view model's user is not
 * an admin, and as not required otherwise.
 */
package com.motorola.spaces.presentation.ui.family.dashboard.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class FamilyDashboardViewModelUpdateApplicationStateClosure(
    private val viewModel: FamilyDashboardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            forcedLogoutRepository.setLogoutRequired(isAdmin.not())
        }
    }
}
