// Feature flags read from Firebase Remote Config (false on PRC devices).
package com.motorola.api.firebase

import kotlinx.coroutines.flow.Flow

interface RemoteConfigApi {
    fun isDoSupported(): Flow<Boolean>
    fun useRemoteConfig(): Flow<Boolean>
    fun isIosSupervisedSupported(): Flow<Boolean>
    fun isIosSupported(): Flow<Boolean>
    fun isRemoteSupported(): Flow<Boolean>
}
