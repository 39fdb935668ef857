/*
 * Shows a non-interactive map of a place with its marker and a circle whose radius follows a
 * slider, and saves the chosen radius when Save is pressed. The binding is inflated once and
 * outlives each view, so the MapView keeps the same instance and each fragment lifecycle callback
 * forwards to it. Data flows from slider to viewModel.setRadius, then out of the radius LiveData
 * to an observer that redraws the circle. Observers are registered in onMapReady, which runs only
 * after getMapAsync in onViewCreated, so viewLifecycleOwner is valid there.
 */
package com.motorola.spaces.presentation.ui.places.savelocation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.motorola.motoaccount.sdk.databinding.EditRadiusBinding
import com.motorola.motoaccount.sdk.editradius.EditRadiusArgs
import com.motorola.motoaccount.sdk.icons.PlaceIcons
import com.motorola.motoaccount.sdk.map.MapOverlay
import com.motorola.motoaccount.sdk.marker.PlaceMarker
import com.motorola.motoaccount.sdk.util.dpToPx
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.applyWindowInsets
import com.motorola.spaces.presentation.extensions.getColorCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditRadiusFragment :
    Fragment(),
    OnMapReadyCallback {
    /**
     * Scoped to the host activity, so the place, radius and camera bounds are shared with other
     * fragments of that activity and survive this fragment's view being rebuilt.
     */
    private val viewModel by activityViewModel<EditRadiusViewModel>()
    private val args: EditRadiusArgs by navArgs()

    private val binding: EditRadiusBinding by lazy {
        EditRadiusBinding.inflate(layoutInflater)
    }

    private val icons: PlaceIcons by inject()
    private var googleMap: GoogleMap? = null
    private var mapOverlay: MapOverlay? = null

    /**
     * Returns the cached overlay, or builds one from googleMap and caches it. It returns null
     * until onMapReady has stored a map.
     */
    private fun mapOverlay() = mapOverlay ?: googleMap?.let {
        MapOverlay(binding.root.context, it, false)
    }?.also { mapOverlay = it }

    // Circle object, to keep track of the circle drawn on the map.
    private var circle: Circle? = null

    // The binding outlives the view, so its slider and layout listeners are registered only once.
    private var viewListenersAdded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets the window lay out beyond the screen limits while attached; onDetach clears the
        // same flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding inflates the layout here, so the MapView gets its required
        // onCreate before onCreateView hands out the root.
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Drop the map and overlay kept from an earlier view.
        if (googleMap != null) {
            // The rebuilt view calls getMapAsync again, and onMapReady then stores the new map;
            // the overlay is rebuilt from that map on the next mapOverlay() call.
            googleMap = null
            mapOverlay = null
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mapOverlay()?.cancel()
        binding.mapView.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        map.isTrafficEnabled = false
        map.uiSettings.apply {
            isZoomControlsEnabled = false
            // With scroll and zoom gestures off, only the camera-bounds observer moves the map.
            isScrollGesturesEnabled = false
            isZoomGesturesEnabled = false
        }
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMapToolbarEnabled = false

        mapOverlay()?.apply {
            // Insert the marker used for this Place.
            val type = viewModel.place.value?.type
            val latLng = viewModel.latLng()
            // A marker is added only when both the place type and its coordinates are known;
            // otherwise the map shows none.
            if (type != null && latLng != null) {
                addItem(PlaceMarker(latLng, type))
            }
        }

        // The padding 150 is in pixels around the bounds. LiveData delivers its current value on
        // observe, so the camera moves at once if bounds are already set.
        viewModel.cameraBounds.observe(viewLifecycleOwner) { bounds ->
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    150,
                ),
            )
        }

        // Draw a circle at the center of the place with the radius
        viewModel.radius.observe(viewLifecycleOwner) { radius ->
            googleMap?.let { googleMap ->
                // Redraw the circle with the new radius
                circle?.let { circle ->
                    val center = circle.center
                    // The circle is replaced rather than resized, keeping the old center. For
                    // example, a radius change from 200 to 350 removes the 200 m circle and adds a
                    // 350 m one at the same point.
                    circle.remove()
                    drawCircle(googleMap, center, radius)
                } ?: run {
                    // The first draw takes the center from the view model; if latLng() is null, no
                    // circle is drawn and the next radius emission tries again.
                    viewModel.latLng()?.let { latLng ->
                        drawCircle(googleMap, latLng, radius)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.let {
            binding.root.applyWindowInsets(it, 2)
        }

        binding.apply {
            // onMapReady is called back later on this fragment.
            mapView.getMapAsync(this@EditRadiusFragment)

            val address = args.address
            addressTextView.text = address

            // The place is read once when the view is created and is not observed, so later
            // changes don't update the name or icon.
            with(viewModel.place.value) {
                if (this != null) {
                    nameTextView.text = name
                    iconImageView.setImageResource(icons.getIconFor(type))
                }
            }

            // Initialize the slider with the radius.
            val radius = viewModel.radius.value
            if (radius != null) {
                radiusSlider.value = radius.toFloat()
            }

            // Set the listener for the Save button.
            saveButton.setOnClickListener {
                // Save the selected radius and finish the activity.
                val radius = radiusSlider.value.toInt()
                viewModel.saveRadius(radius)
                findNavController().popBackStack()
            }

            // setOnClickListener replaces the previous listener, but the add-listener calls
            // accumulate, so without this guard each rebuilt view would stack another copy on the
            // shared binding.
            if (!viewListenersAdded) {
                viewListenersAdded = true

                // Set the listener for the slider.
                radiusSlider.addOnChangeListener { _, value, _ ->
                    viewModel.setRadius(value.toInt())
                }

                // Reposition the map overlays when the bottom sheet limit moves.
                bottomSheetMaxPercent.addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
                    mapOverlay()?.repositionAddressLabel(top.toFloat())
                    // The top of bottomSheetMaxPercent, in pixels, marks the limit for both
                    // overlays; before the map is ready mapOverlay() returns null and both calls
                    // are skipped.
                    mapOverlay()?.repositionScaleBar(top.toFloat())
                }
            }
        }
    }

    /**
     * Keeps the returned Circle in the circle field so the next radius change can remove it. The
     * radius in meters becomes a Double, as CircleOptions takes (500 becomes 500.0 m). The 1 dp
     * stroke is converted to pixels.
     */
    private fun drawCircle(googleMap: GoogleMap, center: LatLng, radiusInMeters: Int) {
        // Draw a circle at the center of the place with the radius
        circle = googleMap.addCircle(
            CircleOptions()
                .center(center)
                .radius(radiusInMeters.toDouble())
                .fillColor(getColorCompat(R.color.circle_fill_color))
                .strokeColor(getColorCompat(R.color.circle_stroke_color))
                .strokeWidth(dpToPx(1))
                .clickable(false),
        )
    }
}
