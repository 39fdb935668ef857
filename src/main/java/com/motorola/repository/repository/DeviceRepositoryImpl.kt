// This device's standing (the DeviceRepository): provisioned as the remote config store keeps it, and subscribed to
// the family hub once its push token was sent there; linked to the device owner the family store keeps.
package com.motorola.repository.repository

import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.spaces.domain.model.LinkedDevice
import com.motorola.spaces.domain.model.LoginRequest
import com.motorola.spaces.domain.model.Pairings
import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.sharedprefs.datasource.FcmTokenSource
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class DeviceRepositoryImpl(
    private val config: RemoteConfigDataSource,
    private val pushTokens: FcmTokenSource,
    private val members: FamilyMemberDataSource,
) : DeviceRepository {

    override suspend fun isProvisionedDevice(): Boolean = config.isProvisionedDevice()

    override suspend fun isSubscribed(): Boolean = pushTokens.getFCMTokenSent() != null

    override fun observeLinkedDevice(): Flow<LinkedDevice> = flow { emit(LinkedDevice(members.getDeviceOwner()?.id)) }

    // No store of the app keeps a pending sign-in request, so none is active.
    override fun observeLoginRequest(): Flow<LoginRequest> = flowOf(LoginRequest(isActive = false, timestamp = null))

    // No store of the app keeps a pairing with a PC, so this device has none.
    override fun getPairings(): Flow<Pairings> = flowOf(Pairings(isPaired = false, tokenId = null))
}
