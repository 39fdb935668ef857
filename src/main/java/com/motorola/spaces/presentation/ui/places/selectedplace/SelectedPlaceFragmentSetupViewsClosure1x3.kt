/*
 * Acts on a Boolean chosen on the selected-place screen. True builds a delete-address confirmation
 * dialog whose action calls the fragment's deleteAddress, shows it, and stores it in the
 * fragment's subscription. False reads the view model's current address and navigates to the save
 * screen with it.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.navigation.fragment.findNavController
import com.motorola.motoaccount.sdk.dialog.DialogParams
import com.motorola.motoaccount.sdk.dialog.Disposable
import com.motorola.motoaccount.sdk.directions.SavePlaceDirections
import com.motorola.motoaccount.sdk.location.AddressInfo
import com.motorola.motoaccount.sdk.navigation.navigateSafely
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.places.model.SaveFragmentParameters

// true opens the delete confirmation dialog, false opens the save screen for the current address.
internal class SelectedPlaceFragmentSetupViewsClosure1x3(val fragment: SelectedPlaceFragment) : Function1<Boolean, Unit> {
    override fun invoke(confirm: Boolean) {
        if (confirm) {
            // All four texts come from the fragment's string resources, and the action is bound to
            // the deleteAddress method of this same fragment instance.
            val params = DialogParams(
                context = fragment.context,
                title = fragment.getString(R.string.delete_address_dialog_title),
                message = fragment.getString(R.string.delete_address_dialog_message),
                positiveButton = fragment.getString(R.string.delete_address_dialog_positive_button),
                negativeButton = fragment.getString(R.string.delete_address_dialog_negative_button),
                action = SelectedPlaceFragmentDeleteAddressDialogClosure(
                    0,
                    fragment,
                    SelectedPlaceFragment::class.java,
                    "deleteAddress",
                    "deleteAddress()V",
                    0
                )
            )
            val dialog = Disposable(params)
            dialog.show()
            // The earlier subscription is disposed before being overwritten, so the fragment only
            // ever holds the newest dialog.
            fragment.subscription?.dispose()
            fragment.subscription = dialog
        } else {
            // If no address has been loaded yet, the false branch does nothing.
            val addressInfo = fragment.viewModel.addressInfo.value as AddressInfo?
            if (addressInfo != null) {
                // The place is passed with its id reset to 0L, together with the original name
                // from the navigation arguments and the distance and address of the current
                // address info.
                navigateSafely(
                    fragment.findNavController(),
                    SavePlaceDirections(
                        SaveFragmentParameters(
                            fragment.navArgs.place.copy(id = 0L),
                            fragment.navArgs.originalName,
                            addressInfo.distance,
                            addressInfo.address
                        )
                    )
                )
            }
        }
    }
}
