/*
 * Coroutine body that writes a KPI log entry marking the start of a UWB connection, tagged with
 * the controller id taken from the fragment's view model.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import com.motorola.motoaccount.sdk.kpi.KpiLogger
import kotlinx.coroutines.CoroutineScope

class BottomSheetMapFragmentLaunchUwbConnectionClosure1x1(
    private val fragment: BottomSheetMapFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KpiLogger.log("KPI: UWB connection started.", "Controller_${fragment.viewModel.loadControllerId()}")
    }
}
