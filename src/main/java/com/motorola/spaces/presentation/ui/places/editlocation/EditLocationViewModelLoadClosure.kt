/*
 * Rebuilds the view model's alert map from the member list, overlays the alerts stored for the
 * place, and publishes the merged values to _alerts.
 */
package com.motorola.spaces.presentation.ui.places.editlocation

import com.motorola.spaces.domain.model.Place
import kotlinx.coroutines.CoroutineScope

private const val DEFAULT_RADIUS_METERS = 200

// Loads the alerts of the place and merges them into the per-account alert map.
internal class EditLocationViewModelLoadClosure(
    private val viewModel: EditLocationViewModel,
    private val place: Place,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val alerts = viewModel.placeRepository.getPlaceAlerts(place.id)
        // With no stored alerts, every member gets 200 meters.
        val radius = alerts.firstOrNull()?.radius ?: DEFAULT_RADIUS_METERS

        viewModel.buildAlertsMap(place.id, radius)

        alerts.forEach { alert ->
            viewModel.alertsMap[alert.familyMemberId]?.let {
                viewModel.alertsMap[it.id] = it.copy(alert = alert)
            }
        }

        viewModel._alerts.value = viewModel.alertsMap.values.toList()
    }
}
