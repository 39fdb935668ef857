// A managed member's bedtimes: on the family hub and, for this device, in the local store.
package com.motorola.repository.repository

import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.presentation.ui.family.time.bedtime.BedtimeItem
import kotlinx.coroutines.flow.Flow

interface BedtimeRepository {
    fun getAllBedtimesFromDB(): Flow<List<BedtimeItem>>
    suspend fun fetchBedtimeItems()
    suspend fun setBedtimeItems(item: BedtimeItem, userId: Long): ApiResult
    suspend fun getBedtimeItems(userId: Long): ApiResult
    suspend fun deleteBedtime(userId: Long, bedtimeId: Long): ApiResult

    // The names the bedtime screen calls.
    suspend fun fetchBedtimes(userId: Long): ApiResult = getBedtimeItems(userId)
    suspend fun saveBedtime(item: BedtimeItem, userId: Long): ApiResult = setBedtimeItems(item, userId)
}
