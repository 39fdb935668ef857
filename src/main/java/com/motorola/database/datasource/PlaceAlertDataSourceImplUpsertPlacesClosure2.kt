/*
 * Suspend function object that maps places to entities with the data source's placeMapper and
 * upserts them through its dao.
 */
package com.motorola.database.datasource

import com.motorola.repository.model.Place
import kotlinx.coroutines.CoroutineScope

internal class PlaceAlertDataSourceImplUpsertPlacesClosure2(
    private val places: List<Place>,
    private val dataSource: PlaceAlertDataSourceImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empty input makes no dao call.
        if (places.isNotEmpty()) {
            dataSource.dao.upsertPlaces(places.map { dataSource.placeMapper.toEntity(it) })
        }
    }
}
