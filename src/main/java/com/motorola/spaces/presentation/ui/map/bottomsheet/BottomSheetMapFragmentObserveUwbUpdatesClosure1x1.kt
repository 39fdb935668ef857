/*
 * Coroutine body that collects the UWB manager's updates. For each emitted list it fills in
 * missing addresses before submitting the list to the fragment's adapter, and it suspends until
 * its scope is cancelled.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import kotlinx.coroutines.CoroutineScope

class BottomSheetMapFragmentObserveUwbUpdatesClosure1x1(
    private val fragment: BottomSheetMapFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uwbManager.updates.collect { uwbUpdates ->
            fragment.bottomSheetMapAdapter.submitList(fragment.mapAddresses(uwbUpdates))
        }
    }
}
