/*
 * Creates a space from its name and a wallpaper; a space without a name is refused, as CreateSpaceViewModel
 * refuses it (NameMissing).
 */
package com.motorola.spaces.presentation.ui.createspace

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Space
import com.motorola.spaces.domain.model.SpaceDetails
import com.motorola.spaces.domain.repository.SpacesRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CreateSpaceActivity : AppCompatActivity() {

    private val spacesRepository: SpacesRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_space_form)
        findViewById<TextView>(R.id.space_form_title).setText(R.string.spaces_create_title)
        val form = SpaceForm(this)
        val create = findViewById<Button>(R.id.space_save)
        create.setText(R.string.spaces_create_button)
        create.setOnClickListener {
            val name = form.name.text.toString()
            if (name.isBlank()) {
                form.name.error = getString(R.string.spaces_name_missing)
                return@setOnClickListener
            }
            create.isEnabled = false
            lifecycleScope.launch {
                spacesRepository.create(Space(name = name, details = SpaceDetails(wallpaper = form.wallpaper)))
                finish()
            }
        }
    }
}
