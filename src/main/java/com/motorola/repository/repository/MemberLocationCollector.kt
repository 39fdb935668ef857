package com.motorola.repository.repository

import com.motorola.repository.model.MemberLocation
import kotlinx.coroutines.flow.FlowCollector

class MemberLocationCollector(
    private val downstream: FlowCollector<LocationCoordinates?>,
    private val repository: LocationRepositoryImpl
) : FlowCollector<MemberLocation?> {
    override suspend fun emit(value: MemberLocation?) {
        // Members without a known location are passed on as null
        downstream.emit(value?.location?.let { repository.locationMapper.toCoordinates(it) })
    }
}
