/*
 * Holds the space being edited as observable state and builds the edit screen's app-icon preview
 * from it. The companion classes that take this view model read spaceState, post a changed copy
 * back and save it through updateUserSpace, so a space must be loaded into spaceState first.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.model.Space
import usage.SpaceUsageProvider
import usecase.PackageSelector
import usecase.SpaceDeleting
import usecase.SpaceRepository
import usecase.SpaceSettings
import usecase.UserSpaceRepository
import wallpaper.BitmapUtils
import wallpaper.WallpaperSource

internal class EditSpaceViewModel(
    val spaceRepository: SpaceRepository,
    val userSpaceRepository: UserSpaceRepository,
    val spaceDeleter: SpaceDeleting,
    val spaceCounter: SpaceUsageProvider,
    val packageSelector: PackageSelector,
    val packagesProvider: PackagesProvider,
    val spaceSettings: SpaceSettings,
    val wallpaperSource: WallpaperSource,
    val bitmapUtils: BitmapUtils,
    val checkinHandler: CheckinEventHandler,
) : ViewModel() {
    /**
     * Stays null until a space has been loaded, and getIcons returns null while it is.
     */
    val spaceState: MutableLiveData<Space?> = MutableLiveData<Space?>()

    suspend fun getIcons(): List<ViewDataModel>? {
        val state = spaceState.value ?: return null

        // At most seven package names are looked up, and every asterisk is removed from each name
        // first.
        return state.apps.take(7).map {
            it.replace("*", "")
        }.let { packages ->
            val iconsResult = packagesProvider.getIcons(packages)
            iconsResult.map {
                ViewDataModel.Icon(drawable = it)
            }.let { iconList ->
                val overflowCount = state.apps.size
                val listResult = arrayListOf<ViewDataModel>()
                // If no icons come back, the result is an empty list, even when the space has
                // apps.
                if (iconList.isNotEmpty()) {
                    // more than seven apps: six icons followed by the remaining count
                    if (overflowCount > 7) {
                        val text = "+${overflowCount - 6}"
                        listResult.addAll(iconList.take(6))
                        listResult.add(ViewDataModel.Text(text = text))
                    } else {
                        listResult.addAll(iconList)
                    }
                }
                listResult
            }
        }
    }

    fun updateUserSpace(updatedSpace: Space) {
        viewModelScope.launch {
            // This runs in viewModelScope, so the save is cancelled if the view model is cleared
            // before it finishes.
            userSpaceRepository.updateSpace(space = updatedSpace, autoUpload = true)
        }
    }
}
