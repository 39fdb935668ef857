/*
 * Shows one place on a Google map with its address, distance, name, icon and a save button, and
 * starts loading that place's data from the navigation arguments when the view is created. Each
 * lifecycle callback is forwarded to the embedded MapView, and `getMapAsync` hands the map back
 * through `onMapReady`, which styles it and only then starts observing the view model's place
 * details, markers and bounds. The state shared between callbacks is `googleMap` and the cached
 * `mapHelperInstance`. `onCreateView` clears both, and the `mapHelper` getter rebuilds the helper
 * once a map is present again.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.motorola.motoaccount.sdk.callbacks.MapCallback
import com.motorola.motoaccount.sdk.databinding.FragmentSelectedPlaceBinding
import com.motorola.motoaccount.sdk.layout.FragmentLayoutListener
import com.motorola.motoaccount.sdk.map.SelectedPlaceMapHelper
import com.motorola.motoaccount.sdk.mapper.BitmapDescriptorMapper
import com.motorola.motoaccount.sdk.selectedplace.SelectedPlaceClickListener
import com.motorola.motoaccount.sdk.selectedplace.SelectedPlaceFragmentArgs
import com.motorola.motoaccount.sdk.subscription.Disposable
import com.motorola.motoaccount.sdk.units.dp
import com.motorola.motoaccount.sdk.views.setTint
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.hasPermission
import com.motorola.spaces.presentation.extensions.setFlagsForEdgeToEdge
import kotlinx.coroutines.launch

class SelectedPlaceFragment : Fragment(), OnMapReadyCallback {

  /**
   * Built on first access, without synchronization, so it must first be read on the main thread.
   */
  val viewModel: SelectedPlaceViewModel by lazy(
    LazyThreadSafetyMode.NONE,
    SelectedPlaceFragmentSpecialInlinedViewModelDefaultClosure2(this, SelectedPlaceFragmentSpecialInlinedViewModelDefaultClosure(this))
  )
  /**
   * Inflated on first access, which happens in `onCreate`; the same root view is then returned by
   * every `onCreateView`.
   */
  val binding: FragmentSelectedPlaceBinding by lazy { FragmentSelectedPlaceBinding.inflate(layoutInflater) }
  val navArgs: SelectedPlaceFragmentArgs by NavArgsLazy(
    SelectedPlaceFragmentArgs::class,
    SelectedPlaceFragmentSpecialInlinedNavArgsClosure(this)
  )

  /**
   * Indexed by a place's icon value to get the drawable resource shown for saved places.
   */
  val iconMapper: BitmapDescriptorMapper by lazy(
    LazyThreadSafetyMode.SYNCHRONIZED,
    SelectedPlaceFragmentSpecialInlinedInjectDefaultClosure(this)
  )

  /**
   * Disposed and reset to null in `onDestroy`, before the superclass call.
   */
  var subscription: Disposable? = null

  /**
   * Set only in `onMapReady`; null until then and again after each `onCreateView`.
   */
  var googleMap: GoogleMap? = null
  var mapHelperInstance: SelectedPlaceMapHelper? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // The no-limits window flag stays on only while the fragment is attached; `onDetach` clears it
    // on the host window.
    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
  }

  override fun onDetach() {
    super.onDetach()

    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // MapView needs each lifecycle event forwarded; this first touch of `binding` also inflates
    // the layout.
    binding.mapView.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // A recreated view gets a new map from `getMapAsync`, so the old map and the helper built on
    // it are dropped until `onMapReady` runs again.
    if (googleMap != null) {
      googleMap = null
      mapHelperInstance = null
    }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    activity?.window?.let { window ->
      binding.root.setFlagsForEdgeToEdge(window, 2)
    }

    with(binding) {
      // Calls back `onMapReady` on this fragment; all map setup and view-model observation wait
      // for that.
      mapView.getMapAsync(this@SelectedPlaceFragment)
      // One listener class serves three views, told apart only by the index passed in.
      backButton.setOnClickListener(SelectedPlaceClickListener(this@SelectedPlaceFragment, 0))
      searchText.setOnClickListener(SelectedPlaceClickListener(this@SelectedPlaceFragment, 1))
      saveLocationButton.setOnClick(SelectedPlaceFragmentSetupViewsClosure1x3(this@SelectedPlaceFragment))
      icon.setOnClickListener(SelectedPlaceClickListener(this@SelectedPlaceFragment, 2))
      bottomSheetMaxPercent.addOnLayoutChangeListener(FragmentLayoutListener(this@SelectedPlaceFragment, 2))
    }

    // A negative id means the place has not been saved yet.
    viewModel.viewModelScope.launch(
      block = SelectedPlaceViewModelLoadClosure(viewModel, navArgs.place, navArgs.id.takeIf { it > -1L })
    )
  }

  override fun onStart() {
    super.onStart()

    // Permissions are checked again on each start because they may change while stopped; before
    // the map is ready this block is skipped.
    googleMap?.apply {
      isMyLocationEnabled = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
      uiSettings.isMyLocationButtonEnabled = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    binding.mapView.onStart()
  }

  override fun onResume() {
    super.onResume()

    binding.mapView.onResume()
  }

  override fun onPause() {
    super.onPause()

    binding.mapView.onPause()
  }

  override fun onStop() {
    super.onStop()

    binding.mapView.onStop()
  }

  override fun onDestroy() {
    subscription?.dispose()
    subscription = null

    super.onDestroy()

    // The MapView is destroyed after the superclass call, and the helper's markers are then
    // cleared. The `mapHelper` getter can still build a helper here if a map exists and none was
    // cached.
    binding.mapView.onDestroy()
    mapHelper?.let { it.markerCollection.clear() }
  }

  override fun onLowMemory() {
    super.onLowMemory()

    binding.mapView.onLowMemory()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    binding.mapView.onSaveInstanceState(outState)
  }

  override fun onMapReady(map: GoogleMap) {
    googleMap = map

    map.isTrafficEnabled = false

    map.uiSettings.apply {
      isZoomControlsEnabled = true
      isScrollGesturesEnabled = true
      isZoomGesturesEnabled = true
      isCompassEnabled = false
      isMapToolbarEnabled = false
    }

    // `googleMap` was just assigned, so this block always runs; the same permission rule as
    // `onStart` applies.
    googleMap?.apply {
      // The my-location layer is only enabled when both location permissions are granted.
      isMyLocationEnabled = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
      uiSettings.isMyLocationButtonEnabled = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    googleMap?.let {
      // The map's built-in location button is found by its tag and moved to the bottom end with a
      // 120 dp bottom margin. Its right margin is kept, or 0 when its params carry no margins.
      val fab = binding.mapView.findViewWithTag<View>("GoogleMapMyLocationButton")

      if (fab != null) {
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        val margin = (fab.layoutParams as? ViewGroup.MarginLayoutParams?)?.rightMargin ?: 0

        layoutParams.setMargins(0, 0, margin, 120.dp)

        fab.layoutParams = layoutParams
      }

      // The padding keeps map content between the search bar and the bottom sheet. The top and
      // bottom come from the last layout pass, so a sheet top of 800 px with 20 dp at density 2
      // gives a bottom padding of 840.
      val left = 12.dp
      val top = binding.searchBar.bottom
      val right = 12.dp
      val bottom = binding.bottomSheetMaxPercent.top + 20.dp

      it.setPadding(left, top, right, bottom)
    }

    // Observers are tied to `viewLifecycleOwner`, so they stop when the view is destroyed.
    viewModel.placeDetails.observe(viewLifecycleOwner) { place ->
      with(binding) {
        // The search field always shows the address from the navigation arguments, not the loaded
        // one.
        searchText.setText(navArgs.address)
        address.text = place.address
        saveLocationButton.saved = place.isSaved
        saveLocationButton.updateAppearance()

        // The distance view is shown only when a distance is present.
        place.distance?.let { value ->
          distance.text = root.context.getString(R.string.place_distance, value.toFloat())
          distance.show()
        }

        // Saved places show their label and mapped icon with the primary tint; unsaved ones show
        // the argument address and the default icon.
        if (place.isSaved) {
          name.text = place.label
          icon.setImageResource(iconMapper[place.icon])
          icon.setTint(R.color.hello_ui_primary_90)
        } else {
          name.text = navArgs.address
          icon.setImageResource(R.drawable.ic_place_default)
          icon.setTint(R.color.hello_ui_surface_container)
        }
      }
    }

    // Markers are applied only once a helper exists, which needs the map.
    viewModel.markers.observe(viewLifecycleOwner) { locations ->
      mapHelper?.let { helper ->
        // Replace the clustered items while holding the algorithm's write lock, then recluster.
        helper.clearItems()
        helper.addItems(locations)

        helper.cluster()
      }
    }

    // Each new bounds value replaces the map's loaded callback.
    viewModel.bounds.observe(viewLifecycleOwner) { latLngBounds ->
      googleMap?.let { map ->
        map.setOnMapLoadedCallback(MapCallback(20, map, latLngBounds))
      }
    }
  }

  /**
   * Returns null before the map is ready. Otherwise it builds the helper once and caches it, in
   * edit mode when `navArgs.id >= 0` (id 5 gives edit; -1 gives a new place).
   */
  val mapHelper: SelectedPlaceMapHelper?
    get() {
      if (mapHelperInstance == null && googleMap != null) {
        val context = binding.root.context
        val isEdit = navArgs.id >= 0

        mapHelperInstance = SelectedPlaceMapHelper(context, googleMap!!, isEdit)
      }

      return mapHelperInstance
    }
}
