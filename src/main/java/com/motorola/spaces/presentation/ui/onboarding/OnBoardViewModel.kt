/*
 * Backs the onboarding screen. It loads the page list from OnBoardingController into LiveData for
 * the UI to observe, and records the user's metrics choice in the use case, the Lenovo ID auth
 * manager and, when metrics are turned off, the remote settings store. It also writes one long
 * value into the analytics tracker and shows a notification on the first discovery channel. Each
 * method stands alone and needs no call order, though the page list stays empty until
 * loadOnboardList runs.
 */
package com.motorola.spaces.presentation.ui.onboarding

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.usecase.remote.SetMetricsEnabled
import com.motorola.spaces.manager.discoverynotifications.model.DiscoveryNotification
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import kotlinx.coroutines.launch
import pages.OnboardPage
import com.motorola.spaces.domain.repository.CloudServerRepository
import repository.MetricsRepository3
import onboarding.OnboardingState as OnboardingRepository

class OnBoardViewModel(
    private val settings: OnboardingRepository,
    private val onboardRepository: OnBoardingController,
    private val setMetricsEnabledUseCase: SetMetricsEnabled,
    val remoteSettingsStore: CloudServerRepository,
    private val discoveryNotifier: MetricsRepository3,
    private val remoteConfig: AnalyticsTracker,
    private val lenovoIdAuthManager: LenovoIDAuthManager
) : ViewModel() {
    /**
     * Only this class assigns pages; observers get the read-only LiveData below, so the list can
     * change only through loadOnboardList.
     */
    private val onboardList: MutableLiveData<List<OnboardPage>> = MutableLiveData()
    val onboardListObservable: LiveData<List<OnboardPage>> = onboardList

    fun loadOnboardList() {
        viewModelScope.launch {
            // Runs in viewModelScope, which dispatches on the main thread, so assigning value
            // directly is allowed; the job is cancelled if the ViewModel is cleared first.
            onboardList.value = onboardRepository.getOnboardList()
        }
    }

    fun postponeLocationNotification() {
        // Writes the fixed long 5 under this key; the value is never read back here.
        remoteConfig.putLong("remote_saved_location_discovery_notification", 5)
    }

    fun setMetricsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // The steps run in sequence inside one coroutine, so the auth manager only saves the
            // flag after the use case call has returned; the second argument is always false.
            setMetricsEnabledUseCase(enabled, false)
            lenovoIdAuthManager.saveMetricsEnabled(enabled)
            // Only disabling stamps the current wall-clock time as the last request time; enabling
            // leaves the stored time unchanged.
            if (!enabled) {
                remoteSettingsStore.saveLastRequestTime(System.currentTimeMillis())
            }
        }
    }

    fun showFirstDiscoveryNotification() {
        // Takes the first enum constant in declaration order; first() throws
        // NoSuchElementException if the enum has no constants.
        val channelId = DiscoveryNotification.values().first().channelId
        discoveryNotifier.showNotification(channelId)
    }
}
