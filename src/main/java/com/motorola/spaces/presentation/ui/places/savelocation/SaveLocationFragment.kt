/*
 * Shows a place about to be saved, with its name, type icon, address, optional distance, radius
 * and a list of family members, and leads on to saving it. Navigation arguments supply the
 * incoming place, address and distance. The ViewModel holds the editable place, radius, bounds and
 * members, and the view observes those values to refresh its text, icon and list. onViewCreated
 * seeds the ViewModel only for a new place, then starts its load. A click from the list adapter
 * opens a bottom sheet, and leaving, by back press or after a save, goes through navigateWith.
 */
package com.motorola.spaces.presentation.ui.places.savelocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.motorola.motoaccount.sdk.common.Disposer
import com.motorola.motoaccount.sdk.databinding.FragmentSaveLocationBinding
import com.motorola.motoaccount.sdk.mapping.PlaceTypeIconMapper
import com.motorola.motoaccount.sdk.navigation.NavigationHelper
import com.motorola.motoaccount.sdk.savelocation.LocationAdapter
import com.motorola.motoaccount.sdk.savelocation.PlaceClickListener
import com.motorola.motoaccount.sdk.savelocation.SaveLocationAction
import com.motorola.motoaccount.sdk.savelocation.SaveLocationFragmentArgs
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Place
import com.motorola.spaces.presentation.extensions.applyEdgeToEdge
import com.motorola.spaces.presentation.extensions.registerBackCallback as onBackPressed
import com.motorola.spaces.presentation.ui.places.model.AlertBottomSheetInfo
import com.motorola.spaces.presentation.ui.places.model.SaveFragmentParameters
import kotlinx.coroutines.launch

class SaveLocationFragment : Fragment() {

    /**
     * ViewModel scoped to the host Activity.
     */
    val viewModel: SaveLocationViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SaveLocationFragmentSpecialInlinedActivityViewModelDefaultClosure2(this) { requireActivity() }
    )

    /**
     * Fragment arguments.
     */
    val args: SaveFragmentParameters by lazy {
        navArgs<SaveLocationFragmentArgs>().value.parameters
    }

    /**
     * ViewBinding instance. Fails with the ID of the first required view that is missing.
     */
    val binding: FragmentSaveLocationBinding by lazy {
        // Inflated with no parent and attachToRoot false, so the root is a standalone view that
        // onCreateView hands back to the fragment.
        val view = layoutInflater.inflate(R.layout.fragment_save_location, null, false)
        // missingId is moved forward before each lookup, so when the chain stops it names the
        // first absent view. For example, if btn_save is missing, missingId is btn_save at that
        // point and the exception names it.
        var missingId = R.id.address
        val address = ViewBindings.findChildViewById<TextView>(view, R.id.address)
        if (address != null) {
            missingId = R.id.alert_title
            // alert_title, location_range_title and save_location_title must exist for the binding
            // to build, but they are not passed into it.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.alert_title) != null) {
                missingId = R.id.back_button
                val backButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.back_button)
                if (backButton != null) {
                    missingId = R.id.btn_save
                    val btnSave = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_save)
                    if (btnSave != null) {
                        missingId = R.id.container
                        val container = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.container)
                        if (container != null) {
                            missingId = R.id.distance
                            val distance = ViewBindings.findChildViewById<TextView>(view, R.id.distance)
                            if (distance != null) {
                                missingId = R.id.icon
                                val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                                if (icon != null) {
                                    missingId = R.id.loading
                                    val loading = ViewBindings.findChildViewById<FrameLayout>(view, R.id.loading)
                                    if (loading != null) {
                                        missingId = R.id.location_range_title
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.location_range_title) != null) {
                                            missingId = R.id.name
                                            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                                            if (name != null) {
                                                missingId = R.id.radius
                                                val radius = ViewBindings.findChildViewById<TextView>(view, R.id.radius)
                                                if (radius != null) {
                                                    missingId = R.id.rv_family_members
                                                    val rvFamilyMembers =
                                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_family_members)
                                                    if (rvFamilyMembers != null) {
                                                        missingId = R.id.save_location_title
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.save_location_title) != null) {
                                                            // Reached only when all fourteen lookups succeed.
                                                            // The root is cast to ConstraintLayout, so a
                                                            // different root type in the layout fails here with
                                                            // a cast error.
                                                            return@lazy FragmentSaveLocationBinding(
                                                                view as ConstraintLayout,
                                                                address,
                                                                backButton,
                                                                btnSave,
                                                                container,
                                                                distance,
                                                                icon,
                                                                loading,
                                                                name,
                                                                radius,
                                                                rvFamilyMembers
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its "package:type/entry" form for a readable
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * RecyclerView adapter for the family members list.
     */
    private val adapter: LocationAdapter by lazy {
        // The adapter calls onItemClick with the radius of the clicked item.
        LocationAdapter(::onItemClick)
    }

    private val disposer = Disposer()

    private fun onItemClick(radius: Long) {
        // Nothing opens until the ViewModel holds a place.
        val place = viewModel.place.value ?: return
        // Combines the clicked radius with the held place's type and name and with the distance
        // and address from the arguments. The name and type may already have been edited.
        val info = AlertBottomSheetInfo(
            radius,
            place.type.toDomainType(),
            args.distance,
            place.name,
            args.address
        )
        SetAlertBottomSheetFragment().apply {
            arguments = Bundle().apply {
                // The sheet receives the info as a Serializable under "info_key".
                putSerializable("info_key", info)
            }
        }.show(childFragmentManager, "SetAlertBottomSheetFragment")
    }

    fun navigateWith(place: Place) {
        // Passes the place together with the original name from the arguments. The save closure
        // calls this with the saved place, and the back handler calls it with the argument place.
        val action = SaveLocationAction(place, args.originalName, -1L)
        NavigationHelper.navigate(findNavController(), action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // On the first call this inflates and checks the layout through the lazy binding.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposer.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.let { binding.root.applyEdgeToEdge(it) }

        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener(PlaceClickListener(this, 0))
        binding.btnSave.setOnClickListener(SaveLocationClickListener(this, 0))
        binding.name.setOnClickListener(SaveLocationClickListener(this, 1))
        binding.radius.setOnClickListener(PlaceClickListener(this, 1))
        binding.rvFamilyMembers.adapter = adapter
        binding.address.text = args.address

        // A null or 0f distance leaves the distance view as the layout defines it. Any other
        // value, such as 1.5f, is formatted into place_distance and shown.
        if (args.distance != null && args.distance != 0f) {
            binding.distance.text = getString(R.string.place_distance, args.distance)
            binding.distance.show()
        }

        val place = args.place
        // Load only when the place differs from the one already held by the ViewModel.
        if (viewModel.mutablePlace.value?.copy(name = place.name, type = place.type) != place) {
            viewModel.mutablePlace.value = place

            // Seed the default range around the current location.
            viewModel.currentLatLng()?.let { latLng ->
                viewModel.mutableBounds.value = viewModel.mapUtils.boundsFor(latLng, 200)
                viewModel.mutableRadius.value = 200
            }
            // Runs in viewModelScope, so the load continues while the ViewModel lives, not just
            // while this view does.
            viewModel.viewModelScope.launch(block = SaveLocationViewModelLoadClosure(viewModel))
        }

        viewModel.familyMembers.observe(viewLifecycleOwner) {
            // An empty list changes nothing, so the container keeps its current visibility and the
            // adapter keeps its last list.
            if (it.isNotEmpty()) {
                binding.container.visibility = View.VISIBLE
                adapter.submitList(it)
            }
        }
        viewModel.place.observe(viewLifecycleOwner) {
            binding.name.text = it.name
            // The icon is looked up from the place type on every update, so a type changed by a
            // rename changes the icon too.
            val icon = iconMapper.getIcon(it.type)
            binding.icon.setImageResource(icon)
        }
        viewModel.radius.observe(viewLifecycleOwner) {
            // If the fragment has no context at that moment, the text is set to null.
            binding.radius.text = context?.getString(R.string.radius_template, it)
        }

        // Back navigation uses the place from the arguments, not the edited place in the
        // ViewModel.
        onBackPressed { navigateWith(args.place) }
    }

    /**
     * Created with the fragment instance, so it exists before the place observer first runs.
     */
    private val iconMapper = PlaceTypeIconMapper()
}
