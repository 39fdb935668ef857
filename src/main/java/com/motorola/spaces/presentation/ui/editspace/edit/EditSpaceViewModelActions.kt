// What the edit-space screen asks of EditSpaceViewModel; each runs its closure in the view model's scope.
package com.motorola.spaces.presentation.ui.editspace.edit

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.manager.core.checkin.CheckinDatastore
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Each of these launches in viewModelScope and returns at once, so callers cannot await
 * completion; the work is cancelled when the view model is cleared.
 */
internal fun EditSpaceViewModel.requestSpace(spaceId: Long) {
    viewModelScope.launch(block = EditSpaceViewModelRequestSpaceClosure(this, spaceId))
}

internal fun EditSpaceViewModel.updateSpaceName(name: String) {
    viewModelScope.launch(block = EditSpaceViewModelUpdateSpaceNameClosure(this, name))
}

internal fun EditSpaceViewModel.updateSpaceWallpaper(wallpaper: Wallpaper) {
    viewModelScope.launch(block = EditSpaceViewModelUpdateSpaceWallpaperClosure(wallpaper, this))
}

internal fun EditSpaceViewModel.updatePasswordRequirement(isRequired: Boolean) {
    viewModelScope.launch(block = EditSpaceViewModelUpdatePasswordRequirementClosure(this, isRequired))
}

internal fun EditSpaceViewModel.updateShowTimerBubble(show: Boolean) {
    viewModelScope.launch(block = EditSpaceViewModelUpdateShowTimerBubbleClosure(this, show))
}

internal fun EditSpaceViewModel.deleteSpace() {
    viewModelScope.launch(block = EditSpaceViewModelDeleteSpaceClosure(this))
}

/**
 * coroutineScope waits for any children the closure starts before returning, and a failure in them
 * cancels the rest and is rethrown here.
 */
internal suspend fun EditSpaceViewModel.getMyPhotosIconBitmap(filePath: String): Bitmap? =
    coroutineScope { EditSpaceViewModelGetMyPhotosIconBitmapClosure2(this@getMyPhotosIconBitmap, filePath)(this) }

// The number of spaces, in the check-in counter "n_spa", while check-in is on.
internal fun CheckinEventHandler.writeToSharedPrefs(spaceCount: Int) {
    // Comparing with true treats a null answer as off.
    if (refreshMetricsEnabled() == true) {
        // apply() writes asynchronously and reports no result.
        KoinJavaComponent.get<CheckinDatastore>(CheckinDatastore::class.java).sharedPrefs.edit().putInt("n_spa", spaceCount).apply()
    }
}
