/*
 * Local store of the place alerts set on this device's owner (PlaceAlertOwnerDataSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.PlaceAlertOwner
import kotlinx.coroutines.flow.Flow

interface PlaceAlertOwnerDataSource {
    suspend fun clean()

    fun getOwnerAlerts(): Flow<List<PlaceAlertOwner>>

    suspend fun getOwnerAlerts(familyCircleId: Long): List<PlaceAlertOwner>

    suspend fun upsertOwnerAlerts(ownerAlerts: List<PlaceAlertOwner>)

    suspend fun deleteOwnerAlerts(alertIds: List<Long>)
}
