/*
 * Holds wallpaper choices and a status flow for the UI. loadAllWallpapersOptions refills the
 * shared options list from the repository, then posts Options followed by Idle. onEvent maps
 * picker events to statuses. Status changes here go through postStatus, which writes the flow on
 * the main dispatcher.
 */
package com.motorola.spaces.presentation.ui.wallpaper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.core.providers.WallpaperImagesProvider
import com.motorola.database.model.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.motorola.motoaccount.sdk.wallpaper.WallpaperEvent
import personalize.ShortcutStateHolder

class WallpaperViewModel(
    val repository: ShortcutStateHolder,
    val imagesProvider: WallpaperImagesProvider
) : ViewModel() {

    val status = MutableStateFlow<WallpaperStatus>(WallpaperStatus.Idle)
    val options = mutableListOf<Wallpaper>()

    fun loadAllWallpapersOptions(wallpaper: Wallpaper?) {
        viewModelScope.launch {
            options.clear()
            options.addAll(repository.loadOptions(wallpaper))
            // Options wraps the same mutable list object, so a later load clears and refills what
            // an earlier Options status refers to.
            postStatus(WallpaperStatus.Options(options))
            postStatus(WallpaperStatus.Idle)
        }
    }

    fun onEvent(event: WallpaperEvent) {
        when (event) {
            WallpaperEvent.PickPhoto -> postStatus(WallpaperStatus.PickPhoto)
            WallpaperEvent.ActivityStopped -> postStatus(WallpaperStatus.Idle)
        }
    }

    fun postStatus(newStatus: WallpaperStatus) {
        // Each call is its own launch on the main dispatcher, so the caller returns before the
        // value is set.
        viewModelScope.launch(Dispatchers.Main) {
            status.value = newStatus
        }
    }
}
