/*
 * Reports iOS pairing as available when the remote config flag is set, or when the cloud pairing
 * setting is enabled or allowed. getIosPairing can be called twice in one check.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FirebaseRemoteConfigRepository

class IsIosPairingFeatureAvailable(
    private val featureConfig: FirebaseRemoteConfigRepository,
    private val remoteSettings: CloudServerRepository
) {
    suspend operator fun invoke(): Boolean {
        return featureConfig.isIosPairingFeatureAvailable() || remoteSettings.getIosPairing().enabled || remoteSettings.getIosPairing().allowed
    }
}
