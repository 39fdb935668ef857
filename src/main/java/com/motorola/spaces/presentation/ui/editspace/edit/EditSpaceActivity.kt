/*
 * Edits a space (extra "id", a Long): its name and wallpaper are saved with Save, and Delete removes it.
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
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class EditSpaceActivity : AppCompatActivity() {

    private val spacesRepository: SpacesRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_space_form)
        findViewById<TextView>(R.id.space_form_title).setText(R.string.spaces_edit_title)
        val form = SpaceForm(this)
        val save = findViewById<Button>(R.id.space_save)
        val delete = findViewById<Button>(R.id.space_delete)
        save.setText(R.string.spaces_save_button)
        lifecycleScope.launch {
            val space = spacesRepository.getById(intent.getLongExtra(EXTRA_ID, -1L)) ?: return@launch finish()
            form.name.setText(space.name)
            form.wallpaper = space.details.wallpaper
            delete.visibility = View.VISIBLE
            save.setOnClickListener {
                val updated = space.copy(
                    name = form.name.text.toString(),
                    details = space.details.copy(wallpaper = form.wallpaper),
                )
                lifecycleScope.launch {
                    spacesRepository.updateSpace(updated, autoUpload = true)
                    finish()
                }
            }
            delete.setOnClickListener {
                lifecycleScope.launch {
                    spacesRepository.deleteSpace(space)
                    finish()
                }
            }
        }
    }

    companion object {
        const val EXTRA_ID = "id"
    }
}
