/*
 * Shows a bottom sheet for one member's departure and arrival alerts at one place. The sheet reads
 * AlertBottomSheetInfo from its arguments and uses the memberId to look up the member's alert
 * entry in the SaveLocationViewModel shared with the activity. It then sets the switches and
 * status texts from that entry, and the switch listeners write changes back into it. The place
 * icon, name, address and optional distance come from the same info.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.places.savelocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.motorola.motoaccount.sdk.bottomsheet.BaseBottomSheetDialogFragment
import com.motorola.motoaccount.sdk.databinding.FragmentSetAlertBottomSheetBinding
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.motoaccount.sdk.mapper.PlaceTypeIconMapper
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.model.AlertBottomSheetInfo

class SetAlertBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * The binding is inflated once from the fragment's layoutInflater, and onCreateView returns
     * its root.
     */
    private val binding by lazy { FragmentSetAlertBottomSheetBinding.inflate(layoutInflater) }
    private val iconMapper = PlaceTypeIconMapper()
    /**
     * The arguments must hold an AlertBottomSheetInfo under "info_key". If they are missing, the
     * non-null cast throws on first access in onViewCreated.
     */
    private val info by lazy { arguments?.getSerializable("info_key") as AlertBottomSheetInfo }

    // Shared with the hosting activity, resolved through Koin
    private val viewModel: SaveLocationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Using the activity's store, not the fragment's, gives this sheet the same
        // SaveLocationViewModel that the activity and its other fragments use. requireActivity
        // throws if the fragment is not attached.
        val viewModelStore = requireActivity().viewModelStore
        resolveViewModel(
            SaveLocationViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is created, so the bottom sheet dialog uses this
        // theme.
        setStyle(
            STYLE_NORMAL,
            R.style.FamilyInfoBottomSheetDialog
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switch listeners below assign into the object returned here, keyed by info.memberId.
        val alertsData = viewModel.memberAlerts[info.memberId]
        if (alertsData != null) {
            binding.alertsTitle.text = getString(R.string.set_alerts_title, alertsData.memberName)
            binding.departureSwitch.isChecked = alertsData.departureAlertOn
            binding.arrivalSwitch.isChecked = alertsData.arrivalAlertOn
            binding.departureAlertStatus.text = getString(
                if (alertsData.departureAlertOn) R.string.alert_toggle_on
                else R.string.alert_toggle_off
            )
            binding.arrivalAlertStatus.text = getString(
                if (alertsData.arrivalAlertOn) R.string.alert_toggle_on
                else R.string.alert_toggle_off
            )
        } else {
            // dismiss does not return early. The place fields below are still bound, and the
            // listeners' null-safe assignments do nothing.
            dismiss()
        }

        binding.icon.setImageResource(iconMapper.getIcon(info.placeType))
        binding.name.text = info.placeName
        // A null placeAddress falls back to the unknown-address string.
        binding.address.text = info.placeAddress ?: context?.getString(R.string.unknown_place_address)

        // With a distance, the text is formatted and shown. With a null distance, the view is
        // hidden.
        info.distance?.let {
            binding.distance.text = context?.getString(R.string.place_distance, info.distance)
            binding.distance.show()
        } ?: binding.distance.hide()

        // The listeners are attached after the initial isChecked values are set, so loading the
        // saved state does not fire them.
        binding.departureSwitch.setOnCheckedChangeListener { _, isChecked ->
            alertsData?.departureAlertOn = isChecked
            binding.departureAlertStatus.text = getString(
                if (isChecked) R.string.alert_toggle_on
                else R.string.alert_toggle_off
            )
        }
        binding.arrivalSwitch.setOnCheckedChangeListener { _, isChecked ->
            alertsData?.arrivalAlertOn = isChecked
            binding.arrivalAlertStatus.text = getString(
                if (isChecked) R.string.alert_toggle_on
                else R.string.alert_toggle_off
            )
        }

    }
}
