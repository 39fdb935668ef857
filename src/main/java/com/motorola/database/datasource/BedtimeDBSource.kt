/*
 * Local store of the managed member's bedtimes (BedtimeDBSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.repository.model.remote.Bedtime
import kotlinx.coroutines.flow.Flow

interface BedtimeDBSource {
    suspend fun clean()

    suspend fun cleanUp()

    fun getAllBedtimes(): Flow<List<Bedtime>>

    suspend fun saveBedtimes(arrayList: ArrayList<Bedtime>)
}
