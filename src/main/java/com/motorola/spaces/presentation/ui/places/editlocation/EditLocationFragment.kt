/*
 * Shows a screen for editing a saved place, filled in from navigation args and from an
 * activity-scoped view model. On view creation it wires the click listeners and shows the address
 * and distance from the args. It then seeds the view model's placeData with the place from the
 * args and starts a load. Observers on family members and on the place fill the list, the name and
 * the icon. Tapping a family member opens a bottom sheet built from the current place together
 * with the args' distance and address.
 */
package com.motorola.spaces.presentation.ui.places.editlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.motorola.motoaccount.sdk.databinding.FragmentEditLocationBinding
import com.motorola.motoaccount.sdk.listeners.NavigationClickListener
import com.motorola.motoaccount.sdk.mapper.PlaceIconMapper
import com.motorola.motoaccount.sdk.places.EditLocationArgs
import com.motorola.motoaccount.sdk.places.FamilyMemberAdapter
import com.motorola.motoaccount.sdk.util.Disposable
import com.motorola.motoaccount.sdk.util.FragmentHelper
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.applySystemBars
import com.motorola.spaces.presentation.ui.places.model.AlertBottomSheetInfo
import com.motorola.spaces.presentation.ui.places.savelocation.toDomainType
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditLocationFragment : Fragment() {
    private var job: Disposable? = null
    private val helper = FragmentHelper()
    /**
     * Scoped to the activity, so the closure classes reach this same view model through this
     * internal field.
     */
    internal val viewModel: EditLocationViewModel by activityViewModel()
    /**
     * Inflated lazily on first access, which happens in onCreateView; the delete closure also
     * reads the loading view through it.
     */
    internal val binding by lazy { FragmentEditLocationBinding.inflate(layoutInflater) }
    private val adapter by lazy {
        // The tap does nothing while place has no value; otherwise it combines the member id and
        // the current place's name and type with the args' distance and address.
        FamilyMemberAdapter { id ->
            viewModel.place.value?.let { place ->
                AlertBottomSheetInfo(
                    id,
                    place.type.toDomainType(),
                    args.distance,
                    place.name,
                    args.address
                ).also {
                    val sheet = EditAlertBottomSheetFragment().apply {
                        // The info travels as a Serializable under "info_key", so the sheet must
                        // read it back with that exact key.
                        arguments = Bundle().apply { putSerializable("info_key", it) }
                    }

                    // Uses childFragmentManager, so the sheet belongs to this fragment rather than
                    // to the activity.
                    sheet.show(childFragmentManager, "EditAlertBottomSheetFragment")
                }
            }

        }
    }
    internal val args: EditLocationArgs by navArgs()
    private val iconMapper = PlaceIconMapper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        job?.dispose()
        job = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // System bar handling is applied only when the fragment is attached to an activity that
        // has a window.
        activity?.window?.let { w ->
            binding.root.applySystemBars(w)
        }
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            backButton.setOnClickListener(NavigationClickListener(this@EditLocationFragment, 18))
            btnSave.setOnClickListener(SaveClickListener(this, this@EditLocationFragment))
            name.setOnClickListener(PlaceClickListener(this@EditLocationFragment, 0))
            rvFamilyMembers.adapter = adapter
            address.text = args.address
            // The distance label keeps its layout default when the distance is exactly 0f; for
            // example, 2.5f is formatted through place_distance and then shown.
            if (args.distance != 0f) {
                distance.text = getString(R.string.place_distance, args.distance)
                distance.show()
            }
            btnDelete.setOnClickListener(PlaceClickListener(this@EditLocationFragment, 1))
        }

        val oldPlace = args.place

        viewModel.apply {
            // placeData is set before the load is launched, so the loader and the name-edit
            // closure both start from the original place.
            placeData.value = oldPlace
            // Runs in viewModelScope, so the load is not cancelled when this view is destroyed.
            viewModelScope.launch(block = EditLocationViewModelLoadClosure(this, oldPlace))

            familyMembers.observe(viewLifecycleOwner) { members ->
                if (members.isNotEmpty()) {
                    binding.container.visibility = View.VISIBLE
                    adapter.submitList(members)
                }
            }
            // Each emission redraws the name and maps the place type to an icon resource.
            place.observe(viewLifecycleOwner) { place ->
                binding.apply {
                    name.text = place.name
                    val res = iconMapper.iconResFor(place.type)
                    icon.setImageResource(res)
                }

            }
        }


    }
}
