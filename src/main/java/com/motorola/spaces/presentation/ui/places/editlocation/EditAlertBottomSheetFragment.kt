/*
 * Shows a bottom sheet for one place where the user sets arrival and departure alerts for one
 * member. The place and member come from a serialized AlertBottomSheetInfo in the fragment
 * arguments, and the member's current settings are read from a PlacesViewModel shared with the
 * activity. onViewCreated fills the alert section only when the view model has an entry for that
 * member; otherwise it calls dismiss. It always fills the place section (icon, name, address,
 * distance). Finally it attaches a switch listener to each toggle, so later changes are handled
 * outside this class.
 */
package com.motorola.spaces.presentation.ui.places.editlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.motoaccount.sdk.bottomsheet.BaseBottomSheetDialogFragment
import com.motorola.motoaccount.sdk.databinding.FragmentEditAlertBottomSheetBinding
import com.motorola.motoaccount.sdk.icons.PlaceIconMapper
import com.motorola.motoaccount.sdk.listeners.AlertSwitchCheckedChangeListener
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.model.AlertBottomSheetInfo
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditAlertBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * The view model is scoped to the hosting activity through Koin, so memberAlerts is the same
     * map that other screens of that activity see.
     */
    private val viewModel: PlacesViewModel by activityViewModel()

    // Inflates the layout and fails if any required child view is missing
    private val binding: FragmentEditAlertBottomSheetBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_edit_alert_bottom_sheet, null, false)
        // The id is updated before each lookup, so if the chain stops, the error at the end names
        // the first view that was not found.
        var id = R.id.address
        val address = ViewBindings.findChildViewById<TextView>(view, id)
        if (address != null) {
            id = R.id.alert_icon
            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                id = R.id.alerts_title
                val alertsTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (alertsTitle != null) {
                    id = R.id.arrival_alert
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.arrival_alert_status
                        val arrivalAlertStatus = ViewBindings.findChildViewById<TextView>(view, id)
                        if (arrivalAlertStatus != null) {
                            id = R.id.arrival_alert_title
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.arrival_switch
                                val arrivalSwitch = ViewBindings.findChildViewById<MaterialSwitch>(view, id)
                                if (arrivalSwitch != null) {
                                    id = R.id.departure_alert
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                        id = R.id.departure_alert_icon
                                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                            id = R.id.departure_alert_status
                                            val departureAlertStatus =
                                                ViewBindings.findChildViewById<TextView>(view, id)
                                            if (departureAlertStatus != null) {
                                                id = R.id.departure_alert_title
                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                    id = R.id.departure_switch
                                                    val departureSwitch =
                                                        ViewBindings.findChildViewById<MaterialSwitch>(view, id)
                                                    if (departureSwitch != null) {
                                                        id = R.id.distance
                                                        val distance =
                                                            ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (distance != null) {
                                                            id = R.id.icon
                                                            val icon =
                                                                ViewBindings.findChildViewById<ImageView>(view, id)
                                                            if (icon != null) {
                                                                id = R.id.name
                                                                val name =
                                                                    ViewBindings.findChildViewById<TextView>(view, id)
                                                                if (name != null) {
                                                                    id = R.id.place
                                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(
                                                                            view,
                                                                            id
                                                                        ) != null
                                                                    ) {
                                                                        // Only the views this fragment reads or writes are
                                                                        // handed to the binding; the containers, the alert
                                                                        // icons and the per-alert titles are checked for
                                                                        // presence but not kept.
                                                                        return@lazy FragmentEditAlertBottomSheetBinding(
                                                                            view as ConstraintLayout,
                                                                            address,
                                                                            alertsTitle,
                                                                            arrivalAlertStatus,
                                                                            arrivalSwitch,
                                                                            departureAlertStatus,
                                                                            departureSwitch,
                                                                            distance,
                                                                            icon,
                                                                            name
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
                }
            }
        }
        // By this point the id is the lookup that returned null; for example, if distance is
        // missing, the message names the distance id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Read on first access from the arguments under ARG_INFO; the caller must have stored an
     * AlertBottomSheetInfo there as a Serializable.
     */
    private val info: AlertBottomSheetInfo by lazy {
        arguments?.getSerializable(ARG_INFO) as AlertBottomSheetInfo
    }

    /**
     * Turns the place type from info into the drawable shown in the icon view.
     */
    private val iconMapper = PlaceIconMapper()

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle runs before super.onCreate, so the bottom-sheet theme is already set when the
        // dialog is later built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FamilyInfoBottomSheetDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding
        val viewModel = viewModel
        // The member is looked up by info.memberId; with no entry the sheet is dismissed, but the
        // code below still runs and fills the place fields.
        val alertStatus = viewModel.memberAlerts[info.memberId].also {
            if (it == null) { dismiss() }
        }

        // The alert section is filled only when the member has an entry.
        alertStatus?.let { alertStatus ->
            with(binding) {
                // The set_alerts_title string is formatted with the member's name.
                alertsTitle.text = getString(R.string.set_alerts_title, alertStatus.memberName)

                val status = alertStatus.alertSettings
                // The switches are set before any listener is attached, so these initial values do
                // not trigger the change handlers.
                departureSwitch.isChecked = status.departureEnabled
                arrivalSwitch.isChecked = status.arrivalEnabled

                // Each status label mirrors its flag: true selects alert_toggle_on and false
                // selects alert_toggle_off.
                departureAlertStatus.text = getString(
                    if (status.departureEnabled) {
                        R.string.alert_toggle_on
                    } else {
                        R.string.alert_toggle_off
                    }
                )
                arrivalAlertStatus.text = getString(
                    if (status.arrivalEnabled) {
                        R.string.alert_toggle_on
                    } else {
                        R.string.alert_toggle_off
                    }
                )
            }
        }

        // The place section comes from info alone, so it is filled even when no member entry
        // exists.
        binding.icon.setImageResource(iconMapper.getIconResource(info.placeType))
        binding.name.text = info.placeName
        // A null placeAddress falls back to the unknown_place_address string; if the fragment has
        // no context, the text becomes null.
        val address: String? = info.placeAddress ?: context?.getString(R.string.unknown_place_address)
        binding.address.text = address

        val distance: Float? = info.distance
        val distanceView = binding.distance
        // A distance such as 1.5 is formatted through place_distance and the label is shown; a
        // null distance hides the label instead.
        distance?.let {
            distanceView.text = context?.getString(R.string.place_distance, info.distance)
            distanceView.show()
        } ?: distanceView.hide()

        // Both switches use the same listener class with this fragment and binding; the last
        // argument, 0 for departure and 1 for arrival, tells the two instances apart.
        binding.departureSwitch.setOnCheckedChangeListener(AlertSwitchCheckedChangeListener(this, binding, 0))
        val arrivalListener = AlertSwitchCheckedChangeListener(this, binding, 1)
        binding.arrivalSwitch.setOnCheckedChangeListener(arrivalListener)
    }

    /**
     * Returns the root of the lazily built binding, so the view is created once per fragment
     * instance and container is not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    companion object {
        /**
         * Key under which callers must put the AlertBottomSheetInfo in the fragment arguments.
         */
        const val ARG_INFO = "info_key"
    }
}
