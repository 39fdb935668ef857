/*
 * Takes a new item list, shows it at once, shows it again after mapAddresses fills in addresses,
 * and retries that resolution one more time if any address is still null.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class BottomSheetMapFragmentSetupObserverClosure(
    private val fragment: BottomSheetMapFragment,
) : (List<ItemMapBottomSheet>) -> Unit {
    override fun invoke(list: List<ItemMapBottomSheet>) {
        // lifecycleScope runs the suspending mapAddresses calls off the caller and cancels them
        // when the fragment is destroyed.
        fragment.lifecycleScope.launch {
            fragment.bottomSheetMapAdapter.submitList(list)
            val withoutAddresses = fragment.mapAddresses(list)
            fragment.bottomSheetMapAdapter.submitList(withoutAddresses)
            // Resolve once more if some items still have no address.
            val needsResolve = withoutAddresses.any { it.addressText == null }
            if (needsResolve) {
                val resolved = fragment.mapAddresses(withoutAddresses)
                fragment.bottomSheetMapAdapter.submitList(resolved)
            }
        }
    }
}
