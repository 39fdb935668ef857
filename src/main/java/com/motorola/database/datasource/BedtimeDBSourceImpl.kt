/*
 * Moves bedtime schedules between the Room DAO and the Bedtime model, copying the id, name, start
 * and end hours and the seven weekday flags field by field in each direction. Reads come back as a
 * Flow that re-maps every emitted list, while writes and deletes are suspend calls.
 */
package com.motorola.database.datasource

import com.motorola.database.DatabaseProvider
import com.motorola.database.model.BedtimeEntity
import com.motorola.database.model.Bedtime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.motorola.database.datasource.BedtimeDBSource as BedtimeDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.database.dao.BedtimeDao

class BedtimeDBSourceImpl(databaseProvider: DatabaseProvider) : BedtimeDataSource, FamilyMemberFlowSource {
    val dao: BedtimeDao = databaseProvider.database.bedtimeDao()

    override suspend fun clean() {
        // Deletion runs on the IO dispatcher whatever context calls it.
        withContext(Dispatchers.IO) {
            dao.deleteAll()
        }
    }

    override fun getAllBedtimes(): Flow<List<Bedtime>> {
        val all = dao.getAll()
        // Each list the DAO emits becomes a new list of Bedtime in the same order.
        return all.map { weeklies ->
            weeklies.map { weekly ->
                Bedtime(weekly.id, weekly.name, weekly.startHour, weekly.endHour, weekly.monday, weekly.tuesday, weekly.wednesday, weekly.thursday, weekly.friday, weekly.saturday, weekly.sunday)
            }
        }
    }

    override suspend fun saveBedtimes(arrayList: ArrayList<Bedtime>) {
        val entities = arrayList.map { weekly ->
            BedtimeEntity(weekly.id, weekly.name, weekly.startHour, weekly.endHour, weekly.monday, weekly.tuesday, weekly.wednesday, weekly.thursday, weekly.friday, weekly.saturday, weekly.sunday)
        }
        dao.insertAll(entities)
    }

    override suspend fun cleanUp() {
        // cleanUp empties the whole bedtime table, the same as clean.
        clean()
    }
}
