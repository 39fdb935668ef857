/*
 * Reads and stores family-member device info in the local database, mapping models to rows and
 * running DAO calls on the IO dispatcher.
 */
package com.motorola.database.datasource

import android.database.sqlite.SQLiteConstraintException
import com.motorola.database.DatabaseProvider
import com.motorola.repository.model.remote.device.DeviceInfoRepositoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.database.dao.DeviceInfoDao
import com.motorola.database.mapper.FamilyMemberDeviceMapper as DeviceInfoMapper

class FamilyMemberDeviceDataSourceImpl(
    dbProvider: DatabaseProvider,
    private val mapper: DeviceInfoMapper,
) : DeviceInfoCache {
    private val dao: DeviceInfoDao = dbProvider.database.deviceInfoDao()
    /**
     * Yields null when the member has no stored row, skipping the mapper.
     */
    override suspend fun getByFamilyMemberId(familyMemberId: Long) = withContext(Dispatchers.IO) {
        dao.getByFamilyMemberId(familyMemberId)?.let(mapper::toRepositoryModel)
    }
    /**
     * Only constraint failures are swallowed; any other exception from the IO block reaches the
     * caller.
     */
    override suspend fun insert(device: DeviceInfoRepositoryModel) {
        try {
            withContext(Dispatchers.IO) {
                dao.insert(mapper.fromRepositoryModel(device))
            }
        } catch (ex: SQLiteConstraintException) {
            // A device row that violates a constraint is skipped
        }
    }
}
