// The device this profile is linked to, as the push parser reads it: its owner from the local family store.
package com.motorola.spaces.manager.service.firebase.parser

import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.spaces.domain.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.context.GlobalContext

class LinkedDevice(val ownerId: Long?)

// DeviceRepository has no observeLinkedDevice of its own yet; this reads the stored device owner.
fun DeviceRepository.observeLinkedDevice(): Flow<LinkedDevice> = flow {
    emit(LinkedDevice(GlobalContext.get().get<FamilyMemberDataSource>().getDeviceOwner()?.id))
}
