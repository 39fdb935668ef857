/*
 * Flow collector that turns each emitted list of spaces into status updates: Empty for an empty
 * list, otherwise Loading and then Success with the items sorted by name.
 */
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.Space2

class SpacesCollector(private val viewModel: SpaceDashboardViewModel) :
    FlowCollector<List<Space2>> {

    /**
     * This is the coroutine handling the latest emission; it is replaced on every emit.
     */
    private var job: Job? = null

    override suspend fun emit(value: List<Space2>) {
        with(viewModel) {
            val previous = job
            job = viewModelScope.launch {
                // The new job cancels the previous one and waits for it to finish before posting,
                // so statuses from an older list can't land after newer ones.
                previous?.cancelAndJoin()
                if (value.isEmpty()) {
                    postStatus(PlayStoreState.Empty)
                } else {
                    postStatus(PlayStoreState.Loading)
                    val items = value.map { space ->
                        mapSpaceToItem(space)
                    }.sortedBy { it.name }
                    postStatus(
                        PlayStoreState.Success(
                            data = items
                        )
                    )
                }
            }
        }
    }
}
