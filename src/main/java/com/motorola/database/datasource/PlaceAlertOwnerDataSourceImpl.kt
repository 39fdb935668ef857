/*
 * Keeps place-alert owner records in the database through a single dao, running the suspend
 * operations on the IO dispatcher. The reactive read wraps the dao flow in OwnerAlertsFlow, which
 * converts entities with the public ownerConverter, while the one-shot read converts directly.
 * Writes flatten each model's coordinates into latitude and longitude, and empty inputs skip the
 * dao.
 */
package com.motorola.database.datasource

import com.motorola.database.DatabaseProvider
import com.motorola.database.model.PlaceAlertOwnerEntity
import com.motorola.repository.model.PlaceAlertOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.database.dao.PlaceAlertOwnerDao

class PlaceAlertOwnerDataSourceImpl(
    databaseProvider: DatabaseProvider,
    val ownerConverter: PlaceAlertOwnerConverter
) : PlaceAlertOwnerDataSource, FamilyMemberFlowSource {

    /**
     * Obtained once at construction, so the provider's database must already be usable then.
     */
    val dao: PlaceAlertOwnerDao = databaseProvider.database.placeAlertOwnerDao()

    override suspend fun clean() {
        withContext(Dispatchers.IO) {
            dao.deleteAll()
        }
    }

    override fun getOwnerAlerts(): Flow<List<PlaceAlertOwner>> {
        // Not wrapped in withContext; entities are converted in the collecting coroutine's context
        // through OwnerAlertsFlow.
        return OwnerAlertsFlow(dao.getOwnerAlerts(), this)
    }

    override suspend fun getOwnerAlerts(familyCircleId: Long) = withContext(Dispatchers.IO) {
        ownerConverter.fromEntities(dao.getOwnerAlerts(familyCircleId))
    }

    override suspend fun upsertOwnerAlerts(ownerAlerts: List<PlaceAlertOwner>) {
        withContext(Dispatchers.IO) {
            if (ownerAlerts.isNotEmpty()) {
                dao.upsertOwnerAlerts(ownerAlerts.map {
                    // Arguments are positional: alert id, place id, latitude, longitude, radius,
                    // then the arrive and exit flags.
                    PlaceAlertOwnerEntity(
                        it.alertId,
                        it.placeId,
                        it.coordinates.latitude,
                        it.coordinates.longitude,
                        it.radius,
                        it.isArriveAlertOn,
                        it.isExitAlertOn
                    )
                })
            }
        }
    }

    override suspend fun deleteOwnerAlerts(alertIds: List<Long>) {
        withContext(Dispatchers.IO) {
            // An empty id list makes no dao call.
            if (alertIds.isNotEmpty()) {
                dao.deleteOwnerAlerts(alertIds)
            }
        }
    }
}
