// The settings RemoteInfoProvider reads by key: Remote Config's feature flags "remote_supported" and "do_supported".
package com.motorola.repository.repository

import com.motorola.api.firebase.RemoteConfigApi
import kotlinx.coroutines.flow.Flow

class Repository(remoteConfig: RemoteConfigApi) {

    val preferences = Preferences(remoteConfig)

    class Preferences(private val remoteConfig: RemoteConfigApi) {
        fun observe(key: String): Flow<Boolean> = when (key) {
            "remote_supported" -> remoteConfig.isRemoteSupported()
            "do_supported" -> remoteConfig.isDoSupported()
            else -> throw IllegalArgumentException("No setting $key")
        }
    }
}
