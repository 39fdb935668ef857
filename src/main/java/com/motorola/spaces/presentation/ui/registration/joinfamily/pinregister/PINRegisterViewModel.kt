/*
 * Holds the state of the PIN registration and QR pairing screen as LiveData: PIN and confirmation
 * input, registration status, pairing status, root detection and a loading flag. Closure classes
 * in the same package run the suspend work (saving the PIN, pairing by QR code, checking for root)
 * and write results back through the view model's internal fields. handleSuccess finishes a
 * successful pairing and publishes PairedSuccessfully last, so observers see that status only
 * after the device, app sync and onboarding steps have returned.
 */
package com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import onboarding.OnboardingHelper

import security.RootDetector

import sync.AppsSyncCoordinator

import com.motorola.spaces.manager.worker.managed.UpdateManagedAppsWorker

import kotlinx.coroutines.launch

import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import com.motorola.spaces.domain.repository.PinRepository

import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor

class PINRegisterViewModel(
    internal val pinStore: PinRepository,
    internal val pairingRepository: FamilyRepository,
    internal val managedDeviceRepository: ManagedDevicesRepository,
    private val settingsRepository: DeviceStatusMonitor,
    private val appSyncManager: AppsSyncCoordinator,
    internal val rootDetector: RootDetector,
    internal val rootWarningStore: ForcedLogoutRepository,
    private val onboardingHelper: OnboardingHelper
) : ViewModel() {
    val pin = MutableLiveData<String>()
    val confirmPin = MutableLiveData<String>()
    private val _pinMatchState = MutableLiveData<Boolean>()
    val pinMatchState: LiveData<Boolean> = _pinMatchState

    init {
        // Created but never kept.
        MutableLiveData<Any>()
    }

    /**
     * Read once at construction from pinStore, so later changes in the repository are not
     * reflected in maxPinLength.
     */
    private val pinLengthLimit: Int = pinStore.getMaxPinLength()
    val maxPinLength: Int = pinLengthLimit
    internal val _status = MutableLiveData<PINRegisterStatus>()
    val status: LiveData<PINRegisterStatus> = _status
    private val _pairingStatus = MutableLiveData<PairingStatus>()
    val pairingStatus: LiveData<PairingStatus> = _pairingStatus
    internal val _rootDetected = MutableLiveData<Boolean>()
    val rootDetected: LiveData<Boolean> = _rootDetected
    /**
     * Starts false; the root-check closure sets it back to false when it publishes its result.
     */
    internal val loading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = loading

    /**
     * True only when both fields hold at least one character; it neither compares them nor checks
     * length, e.g. pin "12" with confirmPin "34" passes.
     */
    fun isInputValid(): Boolean {
        return pin.value.isNullOrEmpty().not() && confirmPin.value.isNullOrEmpty().not()
    }

    /**
     * Steps run in order and each must return before the next; if any throws, PairedSuccessfully
     * is never posted. The QR code closure calls this on ApiResult.Success with the QR code's
     * name.
     */
    internal suspend fun handleSuccess(deviceName: String) {
        managedDeviceRepository.updateManagedDevice(true)
        val installedApps = appSyncManager.getApps()
        // Every app returned by getApps is synced, identified only by its package name.
        appSyncManager.syncApps(
            installedApps.map { app -> app.packageName }
        )
        UpdateManagedAppsWorker.enqueue(force = true)
        onboardingHelper.complete()
        setPairingStatus(PairingStatus.PairedSuccessfully(deviceName))
    }

    fun setPairingStatus(status: PairingStatus) {
        // Assigns value directly, so callers must be on the main thread, as LiveData requires for
        // setValue.
        _pairingStatus.value = status
    }

    /**
     * Runs in viewModelScope, tying the write to the ViewModel's lifetime; this method returns
     * before the write finishes.
     */
    fun disableAccessibility() {
        viewModelScope.launch {
            managedDeviceRepository.setManagedDevice(false)
        }
    }
}
