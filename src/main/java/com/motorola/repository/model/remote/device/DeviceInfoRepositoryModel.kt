// A member device's model, maker and versions as the app caches them.
package com.motorola.repository.model.remote.device

data class DeviceInfoRepositoryModel(
    val familyMemberId: Long,
    val deviceModel: String?,
    val deviceManufacturer: String?,
    val osVersion: String?,
    val appVersion: String?,
    // What DeviceInfoRepositoryImpl also reads; the cache does not keep them yet.
    val id: Long? = null,
    val deviceId: String? = null,
    val deviceOs: String? = null,
)
