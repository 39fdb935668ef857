// This device's standing (the DeviceRepository): provisioned as the remote config store keeps it, and subscribed to
// the family hub once its push token was sent there.
package com.motorola.repository.repository

import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.sharedprefs.datasource.FcmTokenSource
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource

class DeviceRepositoryImpl(
    private val config: RemoteConfigDataSource,
    private val pushTokens: FcmTokenSource,
) : DeviceRepository {

    override suspend fun isProvisionedDevice(): Boolean = config.isProvisionedDevice()

    override suspend fun isSubscribed(): Boolean = pushTokens.getFCMTokenSent() != null
}
