package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Posts each emitted application state to the view model as a status flag.
class BooleanStateEmitter<T> (private val viewModel: SpaceDashboardViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isInProgress = value as Boolean
        viewModel.postStatus(
            PlayStoreState.Flag(isInProgress)
        )
    }
}
