/*
 * Creates a space from its name and a wallpaper through CreateSpaceViewModel; a space without a name is refused,
 * as the view model refuses it (NameMissing).
 */
package com.motorola.spaces.presentation.ui.createspace

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.createspace.viewmodel.CreateSpaceViewModel
import com.motorola.spaces.presentation.ui.createspace.viewmodel.PINRecoveryState
import com.motorola.spaces.presentation.ui.createspace.viewmodel.PlayStoreState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import selection.WallpaperSelection

class CreateSpaceActivity : AppCompatActivity() {

    private val viewModel: CreateSpaceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_space_form)
        findViewById<TextView>(R.id.space_form_title).setText(R.string.spaces_create_title)
        val form = SpaceForm(this)
        val create = findViewById<Button>(R.id.space_save)
        create.setText(R.string.spaces_create_button)
        form.name.doAfterTextChanged { viewModel.onAction(PINRecoveryState.NameChanged(it.toString())) }
        create.setOnClickListener {
            if (viewModel.newSpace.name.isBlank()) {
                form.name.error = getString(R.string.spaces_name_missing)
                return@setOnClickListener
            }
            (form.wallpaper as? Wallpaper.Predefined)?.let {
                viewModel.onAction(PINRecoveryState.WallpaperPicked(WallpaperSelection.Predefined(it.name)))
            }
            create.isEnabled = false
            viewModel.onAction(PINRecoveryState.Create)
        }
        lifecycleScope.launch {
            viewModel.status.collect { status ->
                when (status) {
                    PlayStoreState.NameMissing -> form.name.error = getString(R.string.spaces_name_missing)
                    PlayStoreState.Done -> finish()
                    else -> {}
                }
            }
        }
    }
}
