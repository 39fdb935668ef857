// Receives the photo the user picked (or previewed) on WallpaperActivity: it becomes the chosen wallpaper.
package com.motorola.motoaccount.sdk.wallpaper

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.presentation.ui.wallpaper.WallpaperActivity

class ImagePickerCallback(
    private val activity: WallpaperActivity,
    private val index: Int,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        activity.viewModel.loadAllWallpapersOptions(Wallpaper.MyPhotos(uri.toString()))
    }
}
