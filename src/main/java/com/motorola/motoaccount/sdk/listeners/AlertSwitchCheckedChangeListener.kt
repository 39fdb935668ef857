// The edit-alert sheet's switches (0 departure, 1 arrival): the status text follows the switch, and the member's alert for
// the place, kept by the edit-place screen's view model, takes the new setting.
package com.motorola.motoaccount.sdk.listeners

import android.widget.CompoundButton
import com.motorola.motoaccount.sdk.databinding.FragmentEditAlertBottomSheetBinding
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.editlocation.EditAlertBottomSheetFragment
import com.motorola.spaces.presentation.ui.places.editlocation.EditLocationViewModel
import com.motorola.spaces.presentation.ui.places.model.AlertBottomSheetInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AlertSwitchCheckedChangeListener(
    private val fragment: EditAlertBottomSheetFragment,
    private val binding: FragmentEditAlertBottomSheetBinding,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Kind 0 updates the departure status text and isExitAlertOn; any other kind updates the
     * arrival status text and isArriveAlertOn.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val status = if (kind == 0) binding.departureAlertStatus else binding.arrivalAlertStatus
        status.text = fragment.getString(if (isChecked) R.string.alert_toggle_on else R.string.alert_toggle_off)
        // The sheet must have arguments holding an AlertBottomSheetInfo under ARG_INFO; without
        // arguments requireArguments throws, and another type fails the cast.
        val info = fragment.requireArguments().getSerializable(EditAlertBottomSheetFragment.ARG_INFO) as AlertBottomSheetInfo
        // Fetched from the activity, so the sheet edits the same map that the edit-place screen's
        // view model holds.
        val alerts = fragment.requireActivity().getViewModel<EditLocationViewModel>().alertsMap
        // A member with no entry is left out. An existing entry is replaced by a copy that changes
        // only the one flag, so the other alert setting is kept.
        alerts[info.memberId]?.let {
            alerts[info.memberId] = it.copy(
                alert = if (kind == 0) it.alert.copy(isExitAlertOn = isChecked) else it.alert.copy(isArriveAlertOn = isChecked)
            )
        }
    }
}
