// The devices of family members as the app keeps them (DeviceInfoRepositoryImpl).
package repository

import model.DeviceInfo

interface DeviceInfoRepository {
    suspend fun getDeviceInfo(id: Long): DeviceInfo?
}
