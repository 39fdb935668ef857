/*
 * Hosts the place search screen: a text field, a suggestions list and a saved-locations list, all
 * fed by view-model LiveData that is observed with the view lifecycle. If the launching activity's
 * intent carries a place id, onCreateView shows no UI and opens that place directly.
 * Saved-location taps and the intent id both go through navigateToPlace, which loads the place by
 * id in a coroutine and hands it to openPlace. openPlace navigates with shared-element transitions
 * for the back button and search bar.
 */
package com.motorola.spaces.presentation.ui.places.search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.motorola.motoaccount.sdk.adapter.SavedLocationsAdapter
import com.motorola.motoaccount.sdk.adapter.SuggestionsAdapter
import com.motorola.motoaccount.sdk.databinding.FragmentSearchPlacesBinding
import com.motorola.motoaccount.sdk.model.SavedPlaceItem
import com.motorola.motoaccount.sdk.places.PlaceDirections
import com.motorola.motoaccount.sdk.places.SearchPlacesClickListener
import com.motorola.motoaccount.sdk.theme.resolveColorAttr
import com.motorola.motoaccount.sdk.util.dpToPx
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Place
import com.motorola.spaces.presentation.extensions.registerBackCallback as addOnBackPressedCallback
import com.motorola.spaces.presentation.extensions.applyEdgeToEdge
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

class SearchPlacesFragment : Fragment() {
    /**
     * Inflated once per fragment instance, not per view, so a recreated view reuses the same root
     * and the same RecyclerViews.
     */
    val binding by lazy {
        FragmentSearchPlacesBinding.inflate(layoutInflater)
    }
    /**
     * NONE skips locking; the shown code reads it only from lifecycle callbacks and lifecycleScope
     * coroutines, which run on the main thread.
     */
    val viewModel: SearchPlacesViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SearchPlacesViewModelProvider(this, FragmentProvider(this))
    )

    /**
     * Kept as Lazy objects rather than delegates, so readers call .value and the adapter is built
     * on first read.
     */
    internal val suggestionsAdapter = lazy { SuggestionsAdapter(SuggestionClickListener(this)) }

    internal val savedLocationsAdapter = lazy {
        SavedLocationsAdapter(::onSavedLocationClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val intent = activity?.intent
        // -1L marks a missing extra; the result is null only when there is no intent.
        val presetPlaceId = intent?.getLongExtra("place_id", -1L)
        // A place passed with the launching intent is opened directly, without showing the search screen
        return if (intent != null && presetPlaceId != null && presetPlaceId != -1L) {
            val presetFamilyMemberId = intent.getLongExtra("family_member_id", -1L)
            // Removed so that a later onCreateView, such as when returning from the place screen,
            // shows the search UI instead of opening the place again.
            activity?.intent?.removeExtra("place_id")
            navigateToPlace(presetPlaceId, presetFamilyMemberId)
            // Returning no view means onViewCreated is not called for this pass.
            null
        } else {
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.let {
            binding.root.applyEdgeToEdge(it, 6)
        }

        // The first back press with the field focused only drops focus and the keyboard; the next
        // one finishes the activity.
        addOnBackPressedCallback {
            binding.apply {
                if (searchText.hasFocus()) {
                    searchText.clearFocus()
                    searchText.windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
                } else {
                    activity?.finishAfterTransition()
                }
            }
        }

        binding.backButton.setOnClickListener(SearchPlacesClickListener(this, 0))
        binding.savedLocationsButton.setOnClickListener(SearchPlacesClickListener(this, 1))

        binding.suggestions.run {
            adapter = suggestionsAdapter.value
            val dividerContext = binding.root.context
            // The guard is needed because the binding outlives the view; without it each view
            // recreation would stack another divider.
            if (itemDecorationCount == 0) addItemDecoration(
                MaterialDividerItemDecoration(dividerContext, null, MaterialDividerItemDecoration.VERTICAL).apply {
                    isLastItemDecorated = false
                    dividerColor = resolveColorAttr(dividerContext, R.attr.colorOutlineVariant)
                    dividerThickness = dpToPx(1)
                }
            )
        }

        binding.savedLocations.run {
            adapter = savedLocationsAdapter.value
            val dividerContext = binding.root.context
            if (itemDecorationCount == 0) addItemDecoration(
                MaterialDividerItemDecoration(dividerContext, null, MaterialDividerItemDecoration.VERTICAL).apply {
                    isLastItemDecorated = false
                    dividerColor = resolveColorAttr(dividerContext, R.attr.colorOutlineVariant)
                    dividerThickness = dpToPx(1)
                }
            )
        }

        binding.searchText.run {
            addTextChangedListener(SearchTextWatcher(this@SearchPlacesFragment))
            // A field that kept its focus across recreation gets its keyboard shown again.
            if (hasFocus()) {
                windowInsetsController?.show(WindowInsetsCompat.Type.ime())
            }
        }

        viewModel.suggestions.observe(
            viewLifecycleOwner,
            Observer(SuggestionsObserver(this))
        )

        viewModel.selectedPlace.observe(
            viewLifecycleOwner,
            Observer(SelectedPlaceObserver(this))
        )

        viewModel.savedLocations.observe(
            viewLifecycleOwner,
            Observer(SavedLocationsObserver(this))
        )

        // The optional LatLngBounds extra biases search results and is applied only when present.
        activity?.intent?.extras?.let {
            val bounds = BundleCompat.getParcelable(it, "search_bias", LatLngBounds::class.java)
            if (bounds != null) {
                viewModel.setSearchBias(bounds)
            }
        }

        viewModel.errors.observe(viewLifecycleOwner, Observer(ErrorObserver(this)))
        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch { viewModel.collectSavedLocations() }
    }

    private fun onSavedLocationClick(item: SavedPlaceItem) {
        // -1L passes no family member.
        navigateToPlace(item.id, -1L)
    }

    /**
     * When the lookup returns null, the error is only logged and the search screen stays as it is.
     */
    private fun navigateToPlace(placeId: Long, familyMemberId: Long) {
        lifecycleScope.launch {
            val place = viewModel.getPlace(placeId)
            if (place != null) {
                // Focus is cleared before navigating, so the keyboard is not left open over the
                // place screen.
                binding.searchText.clearFocus()
                openPlace(place, familyMemberId)
            } else {
                Log.e("SP.Spaces", "Error getting place by id")
            }
        }
    }

    /**
     * Public so that other classes in this package can open a resolved place.
     */
    fun openPlace(place: Place, familyMemberId: Long) {
        val extras = FragmentNavigatorExtras(
            binding.backButton to "backButton",
            binding.searchBar to "searchBar"
        )

        val placeArgs = PlaceDirections(place, place.name, familyMemberId)

        // If the NavController cannot resolve the destination from the current one, navigate
        // throws IllegalArgumentException; it is logged here instead of crashing.
        try {
            findNavController().navigate(placeArgs, extras)
        } catch (e: IllegalArgumentException) {
            Log.e("SP.Spaces", "Unable to start fragment, arguments: ${placeArgs.arguments}, $e")
        }
    }
}
