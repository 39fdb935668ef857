/*
 * The settings the app keeps about its cloud: which servers it talks to, what the cloud enables,
 * family limits, metrics consent and the premium nudges already shown.
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.GatingInfo
import com.motorola.spaces.domain.model.IosPairing
import com.motorola.spaces.domain.model.remote.SubscriptionServer
import kotlinx.coroutines.flow.Flow

interface CloudServerRepository {

    fun getSubscriptionServer(): SubscriptionServer

    /** The cloud a provisioned device's managed configuration logs it in to. */
    suspend fun setCloudServer(cloudServer: com.motorola.repository.model.remote.CloudServer)

    fun observeCloudEnabled(): Flow<Boolean>

    /** Remote features were turned on from the hidden menu. */
    fun isForceEnabled(): Boolean

    /** The cloud enabled remote features before, and that answer is cached. */
    fun isCachedEnabled(): Boolean

    fun markAsEnabled()

    fun isDeviceManaged(): Boolean

    fun isOwnerDevice(): Boolean

    fun getIosPairing(): IosPairing

    suspend fun getGatingInfo(): GatingInfo

    fun getMaxMembersPerFamily(): Int

    fun getMaxAdminsPerFamily(): Int

    fun getMaxMembers(): Int

    fun metricsSettingFlow(): Flow<Boolean>

    fun metricsShownFlow(): Flow<Boolean>

    suspend fun isMetricsDialogShown(): Boolean

    suspend fun getMetricsTimestamp(): Long

    suspend fun setMetricsEnabled(enabled: Boolean)

    suspend fun setLocalMetricsEnabled(enabled: Boolean)

    suspend fun saveLastRequestTime(timestamp: Long)

    suspend fun setPremium(premium: Boolean)

    /** When the premium card was first shown, or null when it has not been. */
    fun getPremiumCardTimestamp(): Long?

    fun getPremiumCardCooldownMillis(): Long

    fun resetPremiumCardTimestamp()

    fun isPremiumDialogShown(): Boolean

    fun setPremiumDialogShown(didCurrentSessionShow: Boolean)

    fun resetPremiumDialogShown()
}
