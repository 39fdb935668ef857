/*
 * The Spaces tab of home: the user's spaces by name (a tap opens the space's editor) and the button that
 * creates a new space. Lists what the spaces repository holds while the tab is shown.
 */
package com.motorola.spaces.presentation.ui.home.spaces.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.presentation.ui.createspace.CreateSpaceActivity
import com.motorola.spaces.presentation.ui.editspace.edit.EditSpaceActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SpaceDashboardFragment : Fragment() {

    private val spacesRepository: SpacesRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_space_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.spaces_list)
        val empty = view.findViewById<TextView>(R.id.spaces_empty)
        view.findViewById<View>(R.id.spaces_create).setOnClickListener {
            startActivity(Intent(requireContext(), CreateSpaceActivity::class.java))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                spacesRepository.getSpaces().collect { spaces ->
                    empty.visibility = if (spaces.isEmpty()) View.VISIBLE else View.GONE
                    list.removeAllViews()
                    spaces.sortedBy { it.name }.forEach { space ->
                        val row = layoutInflater.inflate(android.R.layout.simple_list_item_2, list, false)
                        row.findViewById<TextView>(android.R.id.text1).text = space.name
                        row.findViewById<TextView>(android.R.id.text2).text = wallpaperName(space.details.wallpaper)
                        row.setOnClickListener {
                            startActivity(
                                Intent(requireContext(), EditSpaceActivity::class.java).putExtra(EditSpaceActivity.EXTRA_ID, space.id)
                            )
                        }
                        list.addView(row)
                    }
                }
            }
        }
    }

    private fun wallpaperName(wallpaper: Wallpaper?): String {
        val ids = resources.getStringArray(R.array.spaces_predefined_wallpapers)
        val names = resources.getStringArray(R.array.spaces_predefined_wallpaper_names)
        return when (wallpaper) {
            is Wallpaper.Predefined -> names.getOrNull(ids.indexOf(wallpaper.name)) ?: wallpaper.name
            is Wallpaper.MyPhotos -> wallpaper.filePath.substringAfterLast('/')
            null -> ""
        }
    }
}
