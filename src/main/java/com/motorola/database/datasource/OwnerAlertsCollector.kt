/*
 * Adapts a collector of owner alert models so that each emitted list of owner entities is
 * converted by the data source's ownerConverter before being passed on.
 */
package com.motorola.database.datasource

import com.motorola.database.model.PlaceAlertOwnerEntity
import com.motorola.repository.model.PlaceAlertOwner
import kotlinx.coroutines.flow.FlowCollector

class OwnerAlertsCollector<T>(
    private val collector: FlowCollector<List<PlaceAlertOwner>>,
    private val ownerDataSource: PlaceAlertOwnerDataSourceImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the List type is checked at runtime; element types are erased.
        @Suppress("UNCHECKED_CAST")
        collector.emit(ownerDataSource.ownerConverter.fromEntities(value as List<PlaceAlertOwnerEntity>))
    }
}
