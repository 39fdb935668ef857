// Actions the create-space screen hands to CreateSpaceViewModel.onAction.
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import com.motorola.database.model.Wallpaper
import options.GridItem
import selection.WallpaperSelection

/**
 * Each action with data is a data class, so two actions with equal fields are equal; the others
 * are singleton objects that a when matches by identity.
 */
sealed class PINRecoveryState {
    data class StepChanged(val index: Int) : PINRecoveryState()
    object Next : PINRecoveryState()
    object Back : PINRecoveryState()
    object Create : PINRecoveryState()
    data class NameChanged(val name: String) : PINRecoveryState()
    /** The allowed apps picked for the new space (package names). */
    data class WallpapersSelected(val wallpapers: List<String>) : PINRecoveryState()
    object GridCleared : PINRecoveryState()
    object ColorChanged : PINRecoveryState()
    /**
     * show is the filter's new visibility: true to show it, false to hide it.
     */
    data class ShowFilter(val show: Boolean) : PINRecoveryState()
    /**
     * Carries one WallpaperSelection, unlike WallpapersSelected, which carries a list of strings.
     */
    data class WallpaperPicked(val wallpaper: WallpaperSelection) : PINRecoveryState()
    object LoadOptions : PINRecoveryState()
    data class GridChanged(val grid: GridItem) : PINRecoveryState()
    data class WallpaperInserted(val photos: Wallpaper.MyPhotos) : PINRecoveryState()
    object ColorRequested : PINRecoveryState()
    object Dismiss : PINRecoveryState()
    object Reset : PINRecoveryState()
    /**
     * enabled is the switch's new state, not a request to flip it.
     */
    data class Toggled(val enabled: Boolean) : PINRecoveryState()
}
