/*
 * Maps member ids to provisioned device ids and back through a DAO from the provider's database,
 * running each read and insert on the IO dispatcher.
 */
package com.motorola.database.datasource

import android.database.sqlite.SQLiteConstraintException
import com.motorola.database.DatabaseProvider
import com.motorola.database.model.ProvisionedDeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.repository.repository.ProvisionedDeviceStore
import com.motorola.database.dao.ProvisionedDeviceDao
import com.motorola.spaces.core.log.LogTags

class ProvisionedDeviceDataSourceImpl(provider: DatabaseProvider) : ProvisionedDeviceStore {

    /**
     * Resolved once at construction, so the provider's database must already be usable then.
     */
    private val provisionedDeviceDao: ProvisionedDeviceDao = provider.database.provisionedDeviceDao()

    override suspend fun getProvisionedDeviceId(memberId: Long): Long = withContext(Dispatchers.IO) {
        provisionedDeviceDao.getDeviceId(memberId)
    }

    /**
     * A constraint failure raised inside withContext propagates out to this catch; other
     * exceptions still reach the caller.
     */
    override suspend fun insertProvisionedDevice(memberId: Long, deviceId: Long) {
        try {
            withContext(Dispatchers.IO) {
                provisionedDeviceDao.insert(ProvisionedDeviceEntity(memberId, deviceId))
            }
        } catch (e: SQLiteConstraintException) {
            // An existing row violates the constraint; the insert is skipped.
            LogTags.level
        }
    }

    /**
     * Reverse lookup of getProvisionedDeviceId, keyed by device id.
     */
    override suspend fun getProvisionedMemberId(deviceId: Long): Long = withContext(Dispatchers.IO) {
        provisionedDeviceDao.getMemberId(deviceId)
    }
}
