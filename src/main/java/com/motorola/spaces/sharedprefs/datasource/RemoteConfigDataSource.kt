/*
 * The app settings kept in "remote_config": chosen cloud and subscription servers, metrics consent,
 * provisioning and forced-enable flags, family member limits, iOS pairing test mode and premium card state.
 */
package com.motorola.spaces.sharedprefs.datasource

import com.motorola.repository.model.remote.CloudServer
import com.motorola.spaces.domain.model.remote.IosPairingTestingMode
import com.motorola.spaces.domain.model.remote.SubscriptionServer
import kotlinx.coroutines.flow.StateFlow

/**
 * Only a contract: it sets no defaults or storage keys, so what the getters return before any
 * setter runs is up to the implementing class. Some setters suspend and others do not, so the
 * suspending ones must be called from a coroutine.
 */
interface RemoteConfigDataSource {

    /**
     * The return type is non-null, so an implementation has to supply some server even when none
     * was ever chosen.
     */
    fun getCurrentCloudServer(): CloudServer

    fun noOp()

    suspend fun setCurrentServer(cloudServer: CloudServer)

    fun getCurrentSubscriptionServer(): SubscriptionServer

    suspend fun setCurrentSubscriptionServer(cloudServer: SubscriptionServer)

    /**
     * ServerObserver's single method takes no arguments, so a listener must call
     * getCurrentCloudServer itself to learn which server is now in use.
     */
    fun addObserver(observer: ServerObserver)

    /**
     * A StateFlow always holds a value, so a new collector gets the present metrics setting at
     * once and then each later change.
     */
    fun getMetricsEnabledFlow(): StateFlow<Boolean>

    suspend fun setMetricsEnabled(enabled: Boolean)

    suspend fun reset()

    suspend fun getMetricsDisableTime(): Long

    suspend fun setMetricsDisableTime(timestamp: Long)

    fun setProvisionedDevice()

    fun isProvisionedDevice(): Boolean

    fun setForceEnable(forceEnable: Boolean)

    fun isForceEnabled(): Boolean

    fun setForceDoEnable(forceEnable: Boolean)

    fun isForceDoEnable(): Boolean

    fun getMaxAdminFamilyMembers(): Int

    fun getMaxFamilyMembers(): Int

    /**
     * Takes no amount, so how far the limit read by getMaxAdminFamilyMembers rises is up to the
     * implementing class.
     */
    fun raiseMaxAdminFamilyMembers()

    fun raiseMaxFamilyMembers()

    suspend fun isMetricsDialogShown(): Boolean

    suspend fun setMetricsDialogShown(shown: Boolean)

    fun isMetricsStatusChangePending(): Boolean

    fun setMetricsStatusChangePending(pending: Boolean)

    fun isLocationStatsEnabled(): Boolean

    fun setLocationStats(enabled: Boolean)

    fun getIosPairingTestingMode(): IosPairingTestingMode

    fun setIosPairingTestingMode(mode: IosPairingTestingMode)

    fun setPremiumCardShowStart(timeStamp: Long)

    fun getPremiumCardShowStart(): Long

    fun setPremiumDialogShown(shown: Boolean)

    fun isPremiumDialogShown(): Boolean

    fun getPremiumCardExpiry(): Long

    fun isRemoteFeatureEnabled(): Boolean

    fun enableRemoteFeature()

    fun isSubscriptionFeatureEnabled(): Boolean
}
