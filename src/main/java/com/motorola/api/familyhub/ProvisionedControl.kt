// Screen time, blocking and root state of a provisioned (enterprise) device on the family hub.
package com.motorola.api.familyhub

import com.motorola.repository.model.remote.APIResult

interface ProvisionedControl {
    suspend fun setProvisionedScreenTime(deviceId: Long, time: Int): APIResult
    suspend fun updateDeviceBlockState(state: String): APIResult
    suspend fun getProvisionedScreenTime(): APIResult
    suspend fun setDeviceRooted(deviceId: Long, rooted: Boolean): APIResult
}
