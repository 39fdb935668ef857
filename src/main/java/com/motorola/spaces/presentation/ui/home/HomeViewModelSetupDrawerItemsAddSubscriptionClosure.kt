/*
 * Callback that appends SUBSCRIPTION to the captured itemList only when the device is eligible and
 * isSignedIn is true; each such call adds another entry.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem

internal class HomeViewModelSetupDrawerItemsAddSubscriptionClosure(
    val viewModel: HomeViewModel,
    val itemList: ArrayList<DrawerMenuItem>
) : Function1<Boolean, Unit> {

    override operator fun invoke(isSignedIn: Boolean) {
        if (viewModel.deviceRepository.isDeviceEligible() && isSignedIn) {
            itemList.add(DrawerMenuItem.SUBSCRIPTION)
        }
    }
}
