/*
 * Local store of the managed member's bedtimes (BedtimeDBSourceImpl).
 */
package com.motorola.database.datasource

import com.motorola.database.model.Bedtime
import kotlinx.coroutines.flow.Flow

interface BedtimeDBSource {
    suspend fun clean()

    suspend fun cleanUp()

    fun getAllBedtimes(): Flow<List<Bedtime>>

    suspend fun saveBedtimes(arrayList: ArrayList<Bedtime>)

    // The name the bedtime repository calls
    suspend fun insertBedtimes(bedtimes: List<Bedtime>) = saveBedtimes(ArrayList(bedtimes))

    // The name the bedtime repository calls before storing fetched bedtimes
    suspend fun clearBedtimes() = clean()
}
