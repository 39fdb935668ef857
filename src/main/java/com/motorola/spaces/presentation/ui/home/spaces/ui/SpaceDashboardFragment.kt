/*
 * The Spaces tab of home: the user's spaces by name (a tap opens the space's editor, Start asks for a time on
 * EditTimerActivity's keypad and starts the space for it; SpaceManager runs the session) and the button that
 * creates a new space. Lists what the spaces repository holds while the tab is shown.
 */
package com.motorola.spaces.presentation.ui.home.spaces.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.presentation.ui.createspace.CreateSpaceActivity
import com.motorola.spaces.presentation.ui.createspace.wallpaperLabel
import com.motorola.spaces.presentation.ui.editspace.edit.EditSpaceActivity
import com.motorola.spaces.presentation.ui.timer.edit.EditTimerActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ub.SpaceDataSource

class SpaceDashboardFragment : Fragment() {

    private val spacesRepository: SpacesRepository by inject()

    private val spaceSession: SpaceDataSource by inject()

    /**
     * Id of the space whose Start was tapped last. The result callback only gets the minutes back,
     * so it reads the id from here, and a second Start before the keypad returns replaces it.
     */
    private var spaceToStart = 0L

    /**
     * Registered while the fragment is constructed, because the result API requires it before the
     * fragment is created. Missing data or a non-positive count gives 0 minutes and nothing
     * starts; a result of OK with 45 minutes starts spaceToStart for 45.
     */
    private val chooseTime = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val minutes = result.data?.getIntExtra(EXTRA_MINUTES, 0) ?: 0
        if (result.resultCode == Activity.RESULT_OK && minutes > 0) spaceSession.start(spaceToStart, minutes)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_space_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.spaces_list)
        val empty = view.findViewById<TextView>(R.id.spaces_empty)
        view.findViewById<View>(R.id.spaces_create).setOnClickListener {
            startActivity(Intent(requireContext(), CreateSpaceActivity::class.java))
        }
        // Collection is tied to the view's lifecycle: it stops when the view goes below STARTED,
        // getSpaces() is collected anew each time the view comes back, and it ends when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                spacesRepository.getSpaces().collect { spaces ->
                    empty.visibility = if (spaces.isEmpty()) View.VISIBLE else View.GONE
                    // Each emission rebuilds every row from scratch, so no row stays behind for a
                    // space that is gone.
                    list.removeAllViews()
                    // Names sort in plain String order, so uppercase names come before lowercase
                    // ones. sortedBy is stable, so equal names keep the repository's order.
                    spaces.sortedBy { it.name }.forEach { space ->
                        val row = layoutInflater.inflate(R.layout.item_space_dashboard, list, false)
                        row.findViewById<TextView>(android.R.id.text1).text = space.name
                        row.findViewById<TextView>(android.R.id.text2).text = wallpaperLabel(resources, space.details.wallpaper)
                        row.setOnClickListener {
                            startActivity(
                                Intent(requireContext(), EditSpaceActivity::class.java).putExtra(EditSpaceActivity.EXTRA_ID, space.id)
                            )
                        }
                        row.findViewById<View>(R.id.space_start).setOnClickListener {
                            spaceToStart = space.id
                            // The keypad opens at DEFAULT_MINUTES under the same key the result is
                            // read from.
                            chooseTime.launch(
                                Intent(requireContext(), EditTimerActivity::class.java).putExtra(EXTRA_MINUTES, DEFAULT_MINUTES)
                            )
                        }
                        list.addView(row)
                    }
                }
            }
        }
    }

    private companion object {
        const val EXTRA_MINUTES = "initial_timer_in_minutes"
        const val DEFAULT_MINUTES = 30
    }
}
