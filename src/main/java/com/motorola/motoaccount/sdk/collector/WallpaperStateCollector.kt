// Renders WallpaperViewModel's status on WallpaperActivity: the options as rows (the one chosen checked, after an
// "add a photo" row), and the photo picker when the user asked for it.
package com.motorola.motoaccount.sdk.collector

import com.motorola.database.model.Wallpaper
import com.motorola.motoaccount.sdk.personalize.WallpaperItem
import com.motorola.spaces.presentation.ui.wallpaper.WallpaperActivity
import com.motorola.spaces.presentation.ui.wallpaper.WallpaperStatus
import kotlinx.coroutines.flow.FlowCollector

class WallpaperStateCollector(
    private val activity: WallpaperActivity,
    private val index: Int,
) : FlowCollector<WallpaperStatus> {

    /**
     * Each Options status rebuilds the whole row list, a PickPhoto status opens the picker, and
     * any other status is ignored.
     */
    override suspend fun emit(value: WallpaperStatus) {
        when (value) {
            is WallpaperStatus.Options -> {
                val chosen = activity.viewModel.repository.selected
                val list = activity.binding.wallpaperList
                // The list is set up only on the first Options status; later statuses only replace
                // the items.
                if (list.adapter == null) {
                    list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
                    list.adapter = activity.wallpaperAdapter
                }
                // AddPhoto always comes first, so option i shows at row i + 1; for example,
                // options [Predefined a, MyPhotos p] with p chosen give rows AddPhoto,
                // Predefined(a, false), MyPhotos(path, true).
                activity.wallpaperAdapter.items = listOf(WallpaperItem.AddPhoto) + value.options.map {
                    when (it) {
                        is Wallpaper.MyPhotos -> WallpaperItem.MyPhotos(it.filePath, it == chosen)
                        is Wallpaper.Predefined -> WallpaperItem.Predefined(it.name, it == chosen)
                    }
                }
            }
            // Limits the picker to image MIME types.
            WallpaperStatus.PickPhoto -> activity.imagePickerLauncher.launch("image/*")
            else -> Unit
        }
    }
}
