/*
 * Reads, observes, writes and deletes member location rows through a DAO taken once from the
 * database provider, converting each row to the repository model with the mapper. The one-shot
 * suspend calls switch to the IO dispatcher, while the flow methods map each emitted DAO result
 * without switching dispatchers. Reads and deletes use the member id as the key, and writes take
 * their row id from familyMemberId.
 */
package com.motorola.database.datasource

import android.database.sqlite.SQLiteConstraintException
import com.motorola.database.DatabaseProvider
import com.motorola.database.model.LocationEntity
import com.motorola.repository.model.MemberLocation
import com.motorola.database.dao.MemberLocationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.motorola.spaces.core.log.LogTags
import com.motorola.database.mapper.MemberLocationMapper

class MemberLocationDataSourceImpl(
    databaseProvider: DatabaseProvider,
    private val mapper: MemberLocationMapper
) : MemberLocationDataSource {
    private val memberLocationDao: MemberLocationDao =
        databaseProvider.database.memberLocationDao()

    override suspend fun deleteLocation(memberId: Long): Unit = withContext(Dispatchers.IO) {
        memberLocationDao.deleteById(memberId)
    }

    override suspend fun getMemberLocation(memberId: Long): MemberLocation {
        return withContext(Dispatchers.IO) {
            // A missing row gives a MemberLocation built from the id alone instead of null, unlike
            // getMemberLocationFlow, which emits null.
            memberLocationDao.getById(memberId)?.let { mapper.toMemberLocation(it) }
                ?: MemberLocation(memberId)
        }
    }

    override suspend fun getMembersLocation(): List<MemberLocation> {
        return withContext(Dispatchers.IO) {
            // An empty table gives an empty list.
            memberLocationDao.getAll().map { mapper.toMemberLocation(it) }
        }
    }

    override fun getMembersLocationFlow(): Flow<List<MemberLocation>> {
        return memberLocationDao.getAllFlow().toFlow().map { locations ->
            locations.map { mapper.toMemberLocation(it) }
        }
    }

    override fun getMemberLocationFlow(memberId: Long): Flow<MemberLocation?> {
        return memberLocationDao.getByIdFlow(memberId).toFlow().map {
            it?.let { mapper.toMemberLocation(it) }
        }
    }

    override suspend fun insertMemberLocation(memberLocation: MemberLocation) {
        // A constraint violation while writing the location is caught so the app doesn't crash.
        try {
            // The try wraps withContext, so a constraint error thrown on the IO thread comes back
            // to this caller and is caught here.
            withContext(Dispatchers.IO) {
                // A member with no location writes nothing, and the call returns normally.
                memberLocation.location?.let {
                    memberLocationDao.insert(
                        LocationEntity(
                            id = memberLocation.familyMemberId,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            timeStamp = it.time,
                            accuracy = it.accuracy,
                            battery = it.batteryLevel
                        )
                    )
                }
            }
        } catch (exception: SQLiteConstraintException) {
            LogTags.logLevel
        }
    }
}
