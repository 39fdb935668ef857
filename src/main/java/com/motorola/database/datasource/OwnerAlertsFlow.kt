/*
 * Wraps a flow of owner alert entity lists as a flow of owner alert models.
 */
package com.motorola.database.datasource

import com.motorola.database.model.PlaceAlertOwnerEntity
import com.motorola.repository.model.PlaceAlertOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OwnerAlertsFlow(
    private val sourceFlow: Flow<List<PlaceAlertOwnerEntity>>,
    private val ownerDataSource: PlaceAlertOwnerDataSourceImpl
) : Flow<List<PlaceAlertOwner>> {
    override suspend fun collect(collector: FlowCollector<List<PlaceAlertOwner>>) {
        // Each collect call subscribes to the source again, so conversion runs separately for
        // every collector and every emission.
        sourceFlow.collect(OwnerAlertsCollector(collector, ownerDataSource))
    }
}
