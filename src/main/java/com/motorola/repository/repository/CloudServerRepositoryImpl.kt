// The app's cloud settings (the CloudServerRepository), read from and kept in the shared prefs' remote config store;
// the premium flag goes to the member store, where the family reads it. The device is managed when Android Device Policy
// (the Android Management API's device-policy app) owns it, as the launcher's router decides too.
package com.motorola.repository.repository

import android.content.Context
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.spaces.domain.model.GatingInfo
import com.motorola.spaces.domain.model.IosPairing
import com.motorola.spaces.domain.model.remote.SubscriptionServer
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CloudServerRepositoryImpl(
    private val config: RemoteConfigDataSource,
    private val members: FamilyMemberDataSource,
    private val context: Context,
) : CloudServerRepository {

    override fun getSubscriptionServer(): SubscriptionServer = config.getCurrentSubscriptionServer()

    override suspend fun setCloudServer(cloudServer: com.motorola.repository.model.remote.CloudServer) = config.setCurrentServer(cloudServer)

    override fun observeCloudEnabled(): Flow<Boolean> = flow { emit(isCachedEnabled() || isForceEnabled()) }

    override fun isForceEnabled(): Boolean = config.isForceEnabled()

    override fun isCachedEnabled(): Boolean = config.isRemoteFeatureEnabled()

    override fun markAsEnabled() = config.enableRemoteFeature()

    override fun isDeviceManaged(): Boolean =
        device.getDevicePolicyManager(context).isDeviceOwnerApp("com.google.android.apps.work.clouddpc")

    override fun isOwnerDevice(): Boolean = config.isForceDoEnable()

    override fun getIosPairing(): IosPairing = config.getIosPairingTestingMode()
        .let { IosPairing(enabled = it.enabledWithoutSupervised, allowed = it.enabledWithSupervised) }

    override suspend fun getGatingInfo(): GatingInfo = GatingInfo(config.getIosPairingTestingMode().enabledWithSupervised)

    override fun getMaxMembersPerFamily(): Int = config.getMaxFamilyMembers()

    override fun getMaxAdminsPerFamily(): Int = config.getMaxAdminFamilyMembers()

    override fun getMaxMembers(): Int = config.getMaxFamilyMembers()

    override fun metricsSettingFlow(): Flow<Boolean> = config.getMetricsEnabledFlow()

    override fun metricsShownFlow(): Flow<Boolean> = flow { emit(config.isMetricsDialogShown()) }

    override suspend fun isMetricsDialogShown(): Boolean = config.isMetricsDialogShown()

    // The time metrics were last turned down, which saveLastRequestTime keeps.
    override suspend fun getMetricsTimestamp(): Long = config.getMetricsDisableTime()

    override suspend fun setMetricsEnabled(enabled: Boolean) = config.setMetricsEnabled(enabled)

    // Set when the metrics server did not take the new setting, so it is sent again.
    override suspend fun setLocalMetricsEnabled(enabled: Boolean) = config.setMetricsStatusChangePending(enabled)

    override suspend fun saveLastRequestTime(timestamp: Long) = config.setMetricsDisableTime(timestamp)

    override suspend fun setPremium(premium: Boolean) = members.updatePremiumStatus(premium)

    override fun getPremiumCardTimestamp(): Long? = config.getPremiumCardShowStart().takeIf { it > 0 }

    override fun getPremiumCardCooldownMillis(): Long = config.getPremiumCardExpiry()

    override fun resetPremiumCardTimestamp() = config.setPremiumCardShowStart(0)

    override fun isPremiumDialogShown(): Boolean = config.isPremiumDialogShown()

    override fun setPremiumDialogShown(didCurrentSessionShow: Boolean) = config.setPremiumDialogShown(didCurrentSessionShow)

    override fun resetPremiumDialogShown() = config.setPremiumDialogShown(false)
}
