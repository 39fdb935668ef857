/*
 * Logs the start of a location update cycle and streams location updates for the selected account
 * into the view model. It first refreshes the owner's location and then logs through the view
 * model's logger, if it has one. It then collects the repository's location flow. Errors go to one
 * handler, completion goes to another that receives the cache flag, and each emitted value goes to
 * the view model's flow collector.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

import collector.ViewModelFlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import util.LogUtils

internal class FamilyMapViewModelStartCollectingLocationsClosure(
    private val viewModel: FamilyMapViewModel,
    private val useCache: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.updateOwnerLocation()
        val logger = this.viewModel.logger
        // A null logger skips only the log message; the location collection still runs.
        if (logger != null) {
            LogUtils.log(
                logger, true, false,
                if (useCache) { { "Location update cycle starting with cache" } } else { { "Location update cycle starting" } },
                2
            )
        }
        val accountId = this.viewModel.accountId
        // The repository takes a list of ids; only the selected one is requested
        val selectedAccountMembersIncludingOwner = accountId?.let { listOf(it) }

        // A null account id passes a null list to the repository. The call suspends until the flow
        // completes or is cancelled.
        this.viewModel.locationRepository.observeLocations(selectedAccountMembersIncludingOwner, useCache)
            .catch(FamilyMapViewModelCollectLocationsClosure3(this.viewModel))
            .onCompletion(FamilyMapViewModelCollectLocationsClosure4(this.viewModel, useCache))
            .collect(ViewModelFlowCollector(this.viewModel))
    }
}
