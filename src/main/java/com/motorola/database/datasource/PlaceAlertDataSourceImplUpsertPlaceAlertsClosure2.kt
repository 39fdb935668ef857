/*
 * Suspend function object that maps each place alert to an entity with the data source's mapper
 * and upserts them through its dao.
 */
package com.motorola.database.datasource

import com.motorola.repository.model.PlaceAlert
import kotlinx.coroutines.CoroutineScope

internal class PlaceAlertDataSourceImplUpsertPlaceAlertsClosure2(
    private val alerts: List<PlaceAlert>,
    private val dataSource: PlaceAlertDataSourceImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty list skips the dao call entirely.
        if (alerts.isNotEmpty()) {
            dataSource.dao.upsertPlaceAlerts(alerts.map { dataSource.placeAlertMapper.toEntity(it) })
        }
    }
}
