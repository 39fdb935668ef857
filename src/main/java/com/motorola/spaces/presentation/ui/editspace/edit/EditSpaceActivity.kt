/*
 * Edits a space (extra "id", a Long) through EditSpaceViewModel: its name and wallpaper are saved with Save, and
 * Delete removes it. The screen closes once the store holds the change. The space's apps (shown as the view model's
 * icons, picked again on AllowedAppsActivity), the password requirement and the timer bubble are kept as they change.
 */
package com.motorola.spaces.presentation.ui.editspace.edit

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.spaces.presentation.ui.createspace.SpaceForm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Name and wallpaper are sent only when Save is tapped, while the apps, password and timer-bubble
 * controls call the view model as soon as they change.
 */
class EditSpaceActivity : AppCompatActivity() {

    /**
     * Koin builds the view model for this activity's ViewModelStore, so it and its spaceState
     * survive a configuration change.
     */
    private val viewModel: EditSpaceViewModel by viewModel()

    /**
     * Used only to wait until the store reflects a save or delete, because the view model's calls
     * return before their work is done.
     */
    private val spacesRepository: SpacesRepository by inject()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val chooseApps = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // AllowedAppsActivity answers with its own result code (10) and the picked packages.
        val apps = result.data?.getStringArrayExtra("apps_list")
        val space = viewModel.spaceState.value
        // A cancelled pick, a result without the array, or a space that has not loaded leaves the
        // apps unchanged.
        if (result.resultCode == APPS_PICKED && apps != null && space != null) {
            val updated = space.copy(apps = apps.toList())
            // The observer ignores this emission because shown is already true, so the name and
            // wallpaper being edited are not overwritten; later reads of spaceState.value see the
            // new apps.
            viewModel.spaceState.value = updated
            viewModel.updateUserSpace(updated)
            showApps()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_space_form)
        // The layout and SpaceForm are shared with space creation, so the title and button text
        // are replaced with the edit versions.
        findViewById<TextView>(R.id.space_form_title).setText(R.string.spaces_edit_title)
        val form = SpaceForm(this)
        val save = findViewById<Button>(R.id.space_save)
        val delete = findViewById<Button>(R.id.space_delete)
        save.setText(R.string.spaces_save_button)
        // Missing extra gives -1, which matches no space.
        val spaceId = intent.getLongExtra(EXTRA_ID, -1L)
        // Only the first non-null space fills the form; later emissions, such as the one after an
        // apps pick, would otherwise erase the user's typing.
        var shown = false
        viewModel.spaceState.observe(this) { space ->
            if (space == null || shown) return@observe
            shown = true
            form.name.setText(space.name)
            form.wallpaper = space.details.wallpaper
            // These controls become visible only once a space has loaded.
            delete.visibility = View.VISIBLE
            findViewById<Button>(R.id.space_apps).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    chooseApps.launch(Intent(this@EditSpaceActivity, AllowedAppsActivity::class.java).putExtra(EXTRA_ID, spaceId))
                }
            }
            showApps()
            findViewById<CompoundButton>(R.id.space_password).apply {
                // The initial state is set before the listener is attached, so it does not call
                // updatePasswordRequirement.
                isChecked = space.passwordRequired
                visibility = View.VISIBLE
                setOnCheckedChangeListener { _, checked -> viewModel.updatePasswordRequirement(checked) }
            }
            findViewById<CompoundButton>(R.id.space_timer_bubble).apply {
                isChecked = space.showTimerBubble
                visibility = View.VISIBLE
                setOnCheckedChangeListener { _, checked -> viewModel.updateShowTimerBubble(checked) }
            }
        }
        // Called after observe; LiveData also delivers a value posted earlier when the observer
        // becomes active.
        viewModel.requestSpace(spaceId)
        save.setOnClickListener {
            // Before the space loads, Save does nothing.
            val space = viewModel.spaceState.value ?: return@setOnClickListener
            val name = form.name.text.toString()
            val wallpaper = form.wallpaper
            // Disabled so a second tap cannot start a second save; the activity then finishes.
            save.isEnabled = false
            lifecycleScope.launch {
                if (name != space.name) {
                    viewModel.updateSpaceName(name)
                    // first suspends until an emitted list has this id with the new name, e.g.
                    // renaming "Work" to "Office" waits for a list holding this id named "Office".
                    spacesRepository.getSpaces().first { list -> list.any { it.id == spaceId && it.name == name } }
                }
                // A null wallpaper means none was picked. The wallpaper update starts only after
                // the rename is in the store, because the steps run in sequence.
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
                // Finishes only once no emitted space has this id.
                spacesRepository.getSpaces().first { list -> list.none { it.id == spaceId } }
                finish()
            }
        }
    }

    // The space's apps as the view model gives them: up to seven icons, or six and the count of the others.
    private fun showApps() {
        lifecycleScope.launch {
            // A null answer leaves the row as it was.
            val cells = viewModel.getIcons() ?: return@launch
            val row = findViewById<LinearLayout>(R.id.space_app_icons)
            // Converts 40 dp to pixels, e.g. 40 × 2.75 density = 110 px.
            val size = (ICON_DP * resources.displayMetrics.density).toInt()
            // Cleared first, so calling this again after each pick replaces the icons rather than
            // appending to them.
            row.removeAllViews()
            cells.forEach { cell ->
                val view = when (cell) {
                    is ViewDataModel.Icon -> ImageView(this@EditSpaceActivity).apply { setImageDrawable(cell.drawable) }
                    is ViewDataModel.Text -> TextView(this@EditSpaceActivity).apply { text = cell.text; gravity = Gravity.CENTER }
                }
                // Each cell is a size-by-size square.
                row.addView(view, size, size)
            }
            row.visibility = View.VISIBLE
        }
    }

    companion object {
        const val EXTRA_ID = "id"
        /**
         * AllowedAppsActivity reports a pick with this code rather than RESULT_OK.
         */
        private const val APPS_PICKED = 10
        private const val ICON_DP = 40
    }
}
