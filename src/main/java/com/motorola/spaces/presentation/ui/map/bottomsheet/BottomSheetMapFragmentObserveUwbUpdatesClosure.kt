/*
 * Repeats a UWB-observing block on the fragment's view lifecycle.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetMapFragmentObserveUwbUpdatesClosure(
    private val fragment: BottomSheetMapFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle starts the block each time the view reaches STARTED, cancels it when
        // the view drops below STARTED, and suspends until the view is destroyed.
        owner.repeatOnLifecycle(state, BottomSheetMapFragmentObserveUwbUpdatesClosure1x1(fragment))
    }
}
