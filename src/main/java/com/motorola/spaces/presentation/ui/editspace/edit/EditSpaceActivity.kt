/*
 * Edits a space (extra "id", a Long) through EditSpaceViewModel: its name and wallpaper are saved with Save, and
 * Delete removes it. The screen closes once the store holds the change.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.presentation.ui.createspace.SpaceForm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditSpaceActivity : AppCompatActivity() {

    private val viewModel: EditSpaceViewModel by viewModel()

    private val spacesRepository: SpacesRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_space_form)
        findViewById<TextView>(R.id.space_form_title).setText(R.string.spaces_edit_title)
        val form = SpaceForm(this)
        val save = findViewById<Button>(R.id.space_save)
        val delete = findViewById<Button>(R.id.space_delete)
        save.setText(R.string.spaces_save_button)
        val spaceId = intent.getLongExtra(EXTRA_ID, -1L)
        var shown = false
        viewModel.spaceState.observe(this) { space ->
            if (space == null || shown) return@observe
            shown = true
            form.name.setText(space.name)
            form.wallpaper = space.details.wallpaper
            delete.visibility = View.VISIBLE
        }
        viewModel.requestSpace(spaceId)
        save.setOnClickListener {
            val space = viewModel.spaceState.value ?: return@setOnClickListener
            val name = form.name.text.toString()
            val wallpaper = form.wallpaper
            save.isEnabled = false
            lifecycleScope.launch {
                if (name != space.name) {
                    viewModel.updateSpaceName(name)
                    spacesRepository.getSpaces().first { list -> list.any { it.id == spaceId && it.name == name } }
                }
                if (wallpaper != null && wallpaper != space.details.wallpaper) {
                    viewModel.updateSpaceWallpaper(wallpaper)
                    spacesRepository.getSpaces().first { list -> list.any { it.id == spaceId && it.details.wallpaper == wallpaper } }
                }
                finish()
            }
        }
        delete.setOnClickListener {
            delete.isEnabled = false
            viewModel.deleteSpace()
            lifecycleScope.launch {
                spacesRepository.getSpaces().first { list -> list.none { it.id == spaceId } }
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_ID = "id"
    }
}
