/*
 * Creates a space from its name, its allowed apps (picked on AllowedAppsActivity) and a wallpaper (picked on
 * WallpaperActivity) through CreateSpaceViewModel; a space without a name is refused, as the view model refuses it
 * (NameMissing).
 */
package com.motorola.spaces.presentation.ui.createspace

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.spaces.presentation.ui.createspace.viewmodel.CreateSpaceViewModel
import com.motorola.spaces.presentation.ui.createspace.viewmodel.PINRecoveryState
import com.motorola.spaces.presentation.ui.createspace.viewmodel.PlayStoreState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import selection.WallpaperSelection

/**
 * Fills the view model through onAction: the name as it is typed, the picked apps when
 * AllowedAppsActivity returns, and the wallpaper just before Create. SpaceForm holds the name
 * field and the wallpaper choice. The view model's status flow reports the outcome. A blank name
 * is caught here before any action is sent, and it is flagged again when status reports
 * NameMissing.
 */
class CreateSpaceActivity : AppCompatActivity() {

    private val viewModel: CreateSpaceViewModel by viewModel()

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val chooseApps = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // AllowedAppsActivity answers with its own result code (10) and the picked packages.
        val apps = result.data?.getStringArrayExtra("apps_list")
        // Any other result code, or a missing list, leaves both the choice and the button's text
        // as they were.
        if (result.resultCode == APPS_PICKED && apps != null) {
            viewModel.onAction(PINRecoveryState.WallpapersSelected(apps.toList()))
            // The button shows how many apps were picked, and that count also chooses the plural
            // form.
            findViewById<Button>(R.id.space_apps).text = resources.getQuantityString(R.plurals.spaces_apps_chosen, apps.size, apps.size)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_space_form)
        findViewById<TextView>(R.id.space_form_title).setText(R.string.spaces_create_title)
        val form = SpaceForm(this)
        val create = findViewById<Button>(R.id.space_save)
        create.setText(R.string.spaces_create_button)
        findViewById<Button>(R.id.space_apps).apply {
            visibility = View.VISIBLE
            setOnClickListener { chooseApps.launch(Intent(this@CreateSpaceActivity, AllowedAppsActivity::class.java)) }
        }
        // Each edit is sent; the create check below reads the name back from viewModel.newSpace.
        form.name.doAfterTextChanged { viewModel.onAction(PINRecoveryState.NameChanged(it.toString())) }
        create.setOnClickListener {
            // A blank name, such as only spaces, stops here with the field's error shown and
            // nothing sent to the view model.
            if (viewModel.newSpace.name.isBlank()) {
                form.name.error = getString(R.string.spaces_name_missing)
                return@setOnClickListener
            }
            // The form's wallpaper is mapped to the view model's selection type, and null becomes
            // Unchanged.
            val wallpaper = when (val chosen = form.wallpaper) {
                is Wallpaper.Predefined -> WallpaperSelection.Predefined(chosen.name)
                is Wallpaper.MyPhotos -> WallpaperSelection.Photos(chosen.filePath)
                null -> WallpaperSelection.Unchanged
            }
            viewModel.onAction(PINRecoveryState.WallpaperPicked(wallpaper))
            // Disabled so a second tap cannot send Create again; nothing on this screen enables it
            // again.
            create.isEnabled = false
            viewModel.onAction(PINRecoveryState.Create)
        }
        // Collected in the activity's lifecycle scope, so collection ends when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.status.collect { status ->
                when (status) {
                    PlayStoreState.NameMissing -> form.name.error = getString(R.string.spaces_name_missing)
                    // Done closes the screen, and other statuses change nothing here.
                    PlayStoreState.Done -> finish()
                    else -> {}
                }
            }
        }
    }

    private companion object {
        const val APPS_PICKED = 10
    }
}
