package com.motorola.spaces.presentation.ui.map.bottomsheet

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class BottomSheetMapFragmentSetupObserverClosure(
    private val fragment: BottomSheetMapFragment,
) : (List<ItemMapBottomSheet>) -> Unit {
    override fun invoke(list: List<ItemMapBottomSheet>) {
        fragment.lifecycleScope.launch {
            fragment.adapter.value.submitList(list)
            val withoutAddresses = BottomSheetMapFragment.Companion.resolveAddresses(fragment, list)
            fragment.adapter.value.submitList(withoutAddresses)
            // Resolve once more if some items still have no address.
            val needsResolve = withoutAddresses.any { it.address == null }
            if (needsResolve) {
                val resolved = BottomSheetMapFragment.Companion.resolveAddresses(fragment, withoutAddresses)
                fragment.adapter.value.submitList(resolved)
            }
        }
    }
}
