/*
 * Shows a list of saved places and opens the edit-place screen when one is tapped. The binding is
 * built lazily and its root serves as the fragment's view. `onViewCreated` sets up the status bar,
 * buttons and list, then starts the load. It shows the loading view until the view model's
 * `savedLocations` LiveData delivers a list. Each item click passes that item's place, distance
 * and address to the edit destination through `safeNavigate`.
 */
package com.motorola.spaces.presentation.ui.places.savedlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.motorola.motoaccount.sdk.databinding.FragmentSavedLocationBinding
import com.motorola.motoaccount.sdk.model.SavedPlacesItem
import com.motorola.motoaccount.sdk.navigation.safeNavigate
import com.motorola.motoaccount.sdk.savedlocation.ClickListener
import com.motorola.motoaccount.sdk.savedlocation.SavedLocationViewModel
import com.motorola.motoaccount.sdk.savedlocation.SavedLocationsAdapter
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.presentation.extensions.setStatusBarAppearance
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedLocationFragment : Fragment() {

    /**
     * Inflated on first access, in `onCreateView`, then kept for the life of the fragment
     * instance.
     */
    private val binding: FragmentSavedLocationBinding by lazy {
        FragmentSavedLocationBinding.inflate(layoutInflater)
    }
    private val viewModel: SavedLocationViewModel by viewModel()
    /**
     * Item clicks from the adapter are forwarded to `onEditLocationClick`.
     */
    private val savedLocationsAdapter: SavedLocationsAdapter by lazy {
        SavedLocationsAdapter { onEditLocationClick(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The status bar is only adjusted while the fragment has an activity with a window;
        // otherwise this step is skipped.
        activity?.window?.let {
            setStatusBarAppearance(
                binding.root,
                it,
                6
            )
        }
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(ClickListener(this, 0))
        binding.saveLocationButton.setOnClickListener(ClickListener(this, 1))

        with(binding.rvSavedPlaces) {
            adapter = savedLocationsAdapter
        }

        with(viewModel) {
            // `getSavedLocations` only launches a coroutine and returns at once, so the loading
            // view is shown before any list arrives.
            getSavedLocations()
            binding.loading.show()
            // Tied to `viewLifecycleOwner`, so updates stop when the view is destroyed. Every
            // emission, including later ones, replaces the list and hides the loading view.
            savedLocations.observe(viewLifecycleOwner) {
                savedLocationsAdapter.submitList(it)
                binding.loading.hide()
            }
        }
    }

    private fun onEditLocationClick(savedPlace: SavedPlacesItem) {
        val action = SavedLocationFragmentDirections.actionToEditPlaceDestination(
            place = savedPlace.place,
            getDistance = savedPlace.distance ?: 0f,
            getLocationText = savedPlace.address
        )
        findNavController().safeNavigate(action)
    }
}
