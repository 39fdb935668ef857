/*
 * Wraps the DAO from the database provider and converts between stored entities and the Place and
 * PlaceAlert models using the two mappers. Each suspend read or write moves to Dispatchers.IO.
 * getPlaces instead returns a Flow and maps every list it emits. clearData hands off to clean,
 * which clears the DAO.
 */
package com.motorola.database.datasource

import com.motorola.database.DatabaseProvider
import com.motorola.repository.model.Place
import com.motorola.repository.model.PlaceAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.database.dao.PlaceAlertDao

class PlaceAlertDataSourceImpl(
    provider: DatabaseProvider,
    val placeMapper: PlaceMapper,
    val placeAlertMapper: PlaceAlertMapper
) : PlaceAlertDataSource,
    FamilyMemberFlowSource {

    /**
     * Fetched once when the object is built, and shared by every method below.
     */
    val dao: PlaceAlertDao = provider.database.placeAlertDao()

    override suspend fun getPlace(placeId: Long): Place? = withContext(Dispatchers.IO) {
        // If the DAO returns null, the method returns null and the mapper is not called.
        dao.getPlace(placeId)?.let {
            placeMapper.toPlace(it)
        }
    }

    /**
     * Not suspending and no dispatcher switch here, so the mapping runs in the collector's context
     * on each emission.
     */
    override fun getPlaces(): Flow<List<Place>> =
        dao.getPlaces().map { list ->
            list.map {
                placeMapper.toPlace(it)
            }
        }

    override suspend fun upsertPlace(place: Place) = withContext(Dispatchers.IO) {
        dao.upsertPlace(placeMapper.toEntity(place))
    }

    override suspend fun upsertPlaces(places: List<Place>) =
        withContext(Dispatchers.IO, PlaceAlertDataSourceImplUpsertPlacesClosure2(places, this))

    override suspend fun deletePlace(placeId: Long) = withContext(Dispatchers.IO) {
        dao.deletePlace(placeId)
    }

    override suspend fun deletePlaces(placeIds: List<Long>) = withContext(Dispatchers.IO) {
        // An empty list skips the DAO call entirely.
        if (placeIds.isNotEmpty()) {
            dao.deletePlaces(placeIds)
        }
    }

    override suspend fun getPlaceAlert(placeAlertId: Long) = withContext(Dispatchers.IO) {
        // The DAO result goes straight to the mapper, with no null check like the one in getPlace.
        placeAlertMapper.toPlaceAlert(dao.getPlaceAlert(placeAlertId))
    }

    override suspend fun getPlaceAlerts(placeId: Long) = withContext(Dispatchers.IO) {
        // Each row is mapped in order, so an empty result gives an empty list.
        dao.getPlaceAlertsByPlaceId(placeId).map(placeAlertMapper::toPlaceAlert)
    }

    override suspend fun upsertPlaceAlerts(alerts: List<PlaceAlert>) =
        withContext(Dispatchers.IO, PlaceAlertDataSourceImplUpsertPlaceAlertsClosure2(alerts, this))

    override suspend fun upsertPlaceAlert(placeAlert: PlaceAlert) = withContext(Dispatchers.IO) {
        dao.upsertPlaceAlert(placeAlertMapper.toEntity(placeAlert))
    }

    override suspend fun clean() = withContext(Dispatchers.IO) {
        dao.clear()
    }

    /**
     * Satisfies FamilyMemberFlowSource by reusing clean, so both paths clear the same DAO.
     */
    override suspend fun clearData() {
        clean()
    }
}
