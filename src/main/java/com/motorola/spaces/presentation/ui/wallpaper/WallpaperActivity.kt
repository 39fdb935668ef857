/*
 * Runs the wallpaper editing screen. It reads a Wallpaper from the launching intent, asks the view
 * model to load the options for it, and collects the view model's status to update the UI. Adapter
 * clicks either ask for a photo pick or reload the options for the chosen wallpaper.
 */
package com.motorola.spaces.presentation.ui.wallpaper

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.motorola.motoaccount.sdk.collector.WallpaperStateCollector
import com.motorola.motoaccount.sdk.contract.PreviewContract
import com.motorola.motoaccount.sdk.databinding.ActivityEditWallpaperBinding
import com.motorola.motoaccount.sdk.listener.SharedClickListener
import com.motorola.motoaccount.sdk.personalize.WallpaperItem
import com.motorola.motoaccount.sdk.ui.setupToolbar
import com.motorola.motoaccount.sdk.wallpaper.ImagePickerCallback
import com.motorola.motoaccount.sdk.wallpaper.WallpaperAdapter
import com.motorola.motoaccount.sdk.wallpaper.WallpaperEvent
import com.motorola.spaces.presentation.extensions.observeWhenStarted
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.presentation.extensions.applyEdgeToEdge
import org.koin.androidx.viewmodel.ext.android.viewModel

class WallpaperActivity : AppCompatActivity() {

  internal val binding by lazy { ActivityEditWallpaperBinding.inflate(layoutInflater) }

  internal val viewModel by viewModel<WallpaperViewModel>()
  internal val wallpaperAdapter by lazy { WallpaperAdapter(::onItemClick) }

  /**
   * Both launchers are registered as field initialisers, so registration happens while the
   * activity is constructed, before it is started, as the Activity Result API requires.
   */
  internal val imagePickerLauncher = registerForActivityResult(
    ActivityResultContracts.GetContent(),
    ImagePickerCallback(this, 0)
  )

  private val previewLauncher = registerForActivityResult(
    PreviewContract(3),
    ImagePickerCallback(this, 1)
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    binding.root.applyEdgeToEdge(window, 6)

    binding.toolbar.setupToolbar()
    // Back presses only finish the activity.
    onBackPressedDispatcher.addCallback(this) {
      finish()
    }
    binding.toolbar.setNavigationOnClickListener(SharedClickListener(this, 19))
    binding.buttonApply.setOnClickListener(ApplyClickListener(this))

    // The "wallpaper" extra must hold a Wallpaper; the cast throws if the extra is absent or of
    // another type.
    viewModel.loadAllWallpapersOptions(intent.getSerializableExtra("wallpaper") as Wallpaper)

    // Status is collected only while the activity is at least started.
    observeWhenStarted {
      viewModel.status.collect(WallpaperStateCollector(this@WallpaperActivity, 20))
    }
  }

  override fun onStop() {
    super.onStop()
    // Stopping the activity is passed to the view model as an event.
    viewModel.onEvent(WallpaperEvent.ActivityStopped)
  }

  private fun onItemClick(item: WallpaperItem<String>) {
    // An item that matches none of these branches does nothing, because the when has no else
    // branch.
    when {
      item is WallpaperItem.AddPhoto -> viewModel.onEvent(WallpaperEvent.PickPhoto)
      item is WallpaperItem.MyPhotos -> viewModel.loadAllWallpapersOptions(Wallpaper.MyPhotos(item.data))
      item is WallpaperItem.Predefined -> viewModel.loadAllWallpapersOptions(
        Wallpaper.Predefined(
          item.data
        )
      )
    }
  }
}
