/*
 * Switches the view model to another owner id. It marks locations as not loaded, recycles the
 * bitmaps of the current members, and merges in the members fetched for that id.
 */
package com.motorola.spaces.presentation.ui.map.viewmodel

import kotlinx.coroutines.CoroutineScope
import util.ServicesLocationStatus

internal class FamilyMapViewModelUpdateValuesClosure2(
    private val viewModel: FamilyMapViewModel,
    private val ownerId: Long?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.accountId = ownerId
        this.viewModel.locationsLoaded = false

        this.viewModel.recycleBitmaps(this.viewModel.members)
        this.viewModel.members.putAll(this.viewModel.membersRepository.getMembers(ownerId))

        // Location collection, with the cache turned off, starts only when the id is null or the
        // member map is not empty.
        if (ownerId != null && this.viewModel.members.isEmpty()) {
            ServicesLocationStatus.logLevel
        } else {
            this.viewModel.startCollectingLocations(false)
        }
    }
}
