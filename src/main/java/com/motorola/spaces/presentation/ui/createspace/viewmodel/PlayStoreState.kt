// What CreateSpaceViewModel posts to the create-space screen: the step shown, what is missing, the options to pick from, done.
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import options.GridItem
import selection.WallpaperSelection

sealed class PlayStoreState {
    object Initial : PlayStoreState()
    object Loading : PlayStoreState()
    object NameMissing : PlayStoreState()
    object Empty : PlayStoreState()
    object Ready : PlayStoreState()
    object Done : PlayStoreState()
    object Dismissed : PlayStoreState()
    data class Step(val index: Int) : PlayStoreState()
    data class Color(val color: Int) : PlayStoreState()
    data class Grids(val grids: List<GridItem>) : PlayStoreState()
    data class Wallpapers(val wallpapers: List<WallpaperSelection>) : PlayStoreState()
}
