/*
 * Reads boolean feature flags from Firebase Remote Config and exposes each one both as a Flow and
 * as a one-shot suspend call. Every flag goes through getRemoteConfigKey, which answers false at
 * once on PRC devices and otherwise fetches and activates the config before reading the key. The
 * suspend variants take the first emitted value, which ends the flow, while the Flow variants stay
 * open until their collector is cancelled.
 */
package com.motorola.api.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.motorola.spaces.R
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.motorola.spaces.core.log.LogTags
import com.motorola.api.firebase.RemoteConfigApi
import com.motorola.spaces.domain.repository.FirebaseRemoteConfigRepository
import kotlinx.coroutines.flow.first

class RemoteConfigApiImpl(private val deviceProductInfo: DeviceProductInfo): RemoteConfigApi, FirebaseRemoteConfigRepository {

    /**
     * Serialises the start of fetches across concurrent getRemoteConfigKey calls; it is released
     * as soon as the Task listeners are attached, not when the fetch finishes.
     */
    private val mutex = Mutex()

    companion object {
        private const val CONFIG_DO_SUPPORTED = "do_supported"
        private const val CONFIG_REMOTE_SUPPORTED = "remote_supported"
        private const val CONFIG_IOS_SUPPORTED = "ios_supported"
        private const val CONFIG_IOS_SUPERVISED_SUPPORTED = "ios_supervised_supported"
        private const val CONFIG_USE_REMOTE_CONFIG_KEY = "use_remote_config"
    }

    override fun isDoSupported(): Flow<Boolean> = getRemoteConfigKey(CONFIG_DO_SUPPORTED)

    override fun useRemoteConfig(): Flow<Boolean> = getRemoteConfigKey(CONFIG_USE_REMOTE_CONFIG_KEY)

    override fun isIosSupervisedSupported(): Flow<Boolean> = getRemoteConfigKey(CONFIG_IOS_SUPERVISED_SUPPORTED)

    override fun isIosSupported(): Flow<Boolean> = getRemoteConfigKey(CONFIG_IOS_SUPPORTED)

    override fun isRemoteSupported(): Flow<Boolean> = getRemoteConfigKey(CONFIG_REMOTE_SUPPORTED)

    /**
     * Each suspend helper waits for one value from its flow; first() then cancels the flow, which
     * runs its awaitClose block.
     */
    override suspend fun isRemoteConfigEnabled(): Boolean = useRemoteConfig().first()

    override suspend fun fetchRemoteAvailability(): Boolean = isRemoteSupported().first()

    override suspend fun isDeviceOwnerFeatureAvailable(): Boolean = isDoSupported().first()

    override suspend fun isIosPairingFeatureAvailable(): Boolean = isIosSupported().first()

    /**
     * Built on first access and shared by all flags; the defaults resource supplies values for
     * keys the fetch does not return, and within the 12-hour interval fetches are served from the
     * cached config.
     */
    private val remoteConfig by lazy {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 43200L // 12 hours
        }

        // set default values
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.setConfigSettingsAsync(configSettings)

        return@lazy remoteConfig
    }

    fun getRemoteConfigKey(key: String): Flow<Boolean> = callbackFlow {
        mutex.withLock {
            if (deviceProductInfo.isPrc()) {
                trySendBlocking(false)
            } else {
                remoteConfig.fetchAndActivate()
                    .addOnSuccessListener { updated ->
                        if (updated) {
                            LogTags.CREATOR.d(RemoteConfigApiImpl::class.java.simpleName,"Best story json successfully retrieved")
                        }
                        // Sent whether or not new values were activated, so the key reflects the
                        // active or default value; updated is false when nothing new was applied,
                        // for example on a cached fetch.
                        trySend(remoteConfig.getBoolean(key))
                    }.addOnFailureListener {
                        LogTags.CREATOR.e(RemoteConfigApiImpl::class.java.simpleName,"Best story json was failed retrieved")
                        trySend(false)
                    }
            }
        }

        awaitClose {
            LogTags.CREATOR.d(RemoteConfigApiImpl::class.java.simpleName, "Remote Config API awaitClose")
        }
    }
}
