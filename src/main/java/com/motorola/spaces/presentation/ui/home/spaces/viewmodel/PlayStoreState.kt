// What SpaceDashboardViewModel posts to the spaces dashboard: nothing yet, no spaces, loading, the spaces, or the application flag.
package com.motorola.spaces.presentation.ui.home.spaces.viewmodel

import model.SpaceItem

sealed class PlayStoreState {
    object Initial : PlayStoreState()
    object Empty : PlayStoreState()
    object Loading : PlayStoreState()
    data class Success(val data: List<SpaceItem>) : PlayStoreState()
    data class Flag(val value: Boolean) : PlayStoreState()
}
