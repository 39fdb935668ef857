// States of the bedtime screen that ManageBedtimeViewModel posts.
package com.motorola.spaces.presentation.ui.family.time.bedtime

sealed class ManageBedtimeUiState {
    object Loading : ManageBedtimeUiState()
    data class Loaded(val items: List<BedtimeItem>) : ManageBedtimeUiState()
    data class Created(val item: BedtimeItem) : ManageBedtimeUiState()
    data class Updated(val item: BedtimeItem) : ManageBedtimeUiState()

    /**
     * Failure is sealed, so a when can test NetworkError before the broader Failure; Error's code
     * is optional and null by default. NetworkError is a class, so test it with is.
     */
    sealed class Failure : ManageBedtimeUiState() {
        class Error(val code: Int? = null) : Failure()
        class NetworkError : Failure()
    }
}
