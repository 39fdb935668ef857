/*
 * Tells the screen whether device-owner, iOS pairing and iOS supervised pairing are offered. Each
 * suspend method calls its own injected use case and raises a single shared loading flag around
 * that call.
 */
package com.motorola.spaces.presentation.ui.addmember.choosetomanage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.motorola.spaces.domain.usecase.remote.IsDeviceOwnerFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.IsIosPairingFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.IsIosSupervisedPairingAvailable

class ChooseDeviceViewModel(
    private val deviceOwnerFeature: IsDeviceOwnerFeatureAvailable,
    private val iosPairingFeature: IsIosPairingFeatureAvailable,
    private val iosSupervisedPairingFeature: IsIosSupervisedPairingAvailable,
) : ViewModel() {

    /**
     * All three methods write this one flag, so when calls overlap, the first to finish sets it
     * false.
     */
    private val loadingData = MutableLiveData(false)

    val loading: MutableLiveData<Boolean> = loadingData

    /**
     * The flag is set directly with .value, so callers must run on the main thread. It goes true,
     * the suspend use-case result is awaited, then it goes false before the result is returned.
     */
    suspend fun isDOFeatureAvailable(): Boolean {
        loadingData.value = true
        val isFeatureAvailable = deviceOwnerFeature()
        loadingData.value = false
        return isFeatureAvailable
    }

    suspend fun isIosPairingAvailable(): Boolean {
        loadingData.value = true
        val isFeatureAvailable = iosPairingFeature()
        loadingData.value = false
        return isFeatureAvailable
    }

    suspend fun isSupervisedPairingAvailable(): Boolean {
        loadingData.value = true
        val isFeatureAvailable = iosSupervisedPairingFeature()
        loadingData.value = false
        return isFeatureAvailable
    }
}
