// Apply on WallpaperActivity: hands the chosen wallpaper back (extra "wallpaper") and closes the screen.
package com.motorola.spaces.presentation.ui.wallpaper

import android.app.Activity
import android.content.Intent
import android.view.View

class ApplyClickListener(private val activity: WallpaperActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val chosen = activity.viewModel.repository.selected ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("wallpaper", chosen))
        activity.finish()
    }
}
