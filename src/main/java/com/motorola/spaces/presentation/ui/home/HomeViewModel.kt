/*
 * Holds the home screen's state as LiveData and rebuilds it on demand. updateHomeStatus asks for
 * the support state, login, admin, root and device-owner answers at the same time. From those
 * answers it builds the tab list, sets Spaces visibility and fills the drawer menu, and last it
 * checks whether the current user is managed. The monitoring and sign-in methods launch closure
 * objects in viewModelScope and pass each one this model. canRecoverPin is read while the drawer
 * is being built, so RECOVER_PIN appears only if that flag is already set when updateHomeStatus
 * runs.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.spaces.domain.repository.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.model.AskFeedbackStatus
import com.motorola.spaces.domain.state.SpacesSupportState
import com.motorola.spaces.domain.usecase.CheckShowMetricsDialog
import com.motorola.spaces.domain.usecase.GetCurrentSupport
import com.motorola.spaces.domain.usecase.GetIsUserLogged
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.domain.usecase.remote.IsDeviceOwnerFeatureAvailable
import com.motorola.spaces.domain.usecase.remote.SetMetricsEnabled
import com.motorola.spaces.domain.usecase.usermetrics.ShouldAskFeedback
import com.motorola.spaces.manager.lenovoidauth.LenovoIDAuthManager
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import com.motorola.spaces.presentation.ui.home.model.HomeTabDataHolder
import com.motorola.spaces.presentation.ui.home.usecase.MonitorLogout
import feedback.FeedbackManager
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import notifier.EventNotifier
import notifier.StateNotifier
import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import repository.LoggingRepository
import com.motorola.metrics.repository.MetricsRepository
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.domain.repository.FamilyRepository as UserRepository
import com.motorola.spaces.domain.repository.SettingsRepository
import ticker.TickProvider
import wb.isManaged

class HomeViewModel(
    tickProvider: TickProvider,
    val isUserLoggedUseCase: GetIsUserLogged,
    val currentSupportUseCase: GetCurrentSupport,
    val accountRepository: AccountRepository,
    val userRepository: UserRepository,
    val spacesRepository: SpacesRepository,
    val deviceRepository: DeviceRepository,
    val metricsRepository: MetricsRepository,
    val settingsRepository: SettingsRepository,
    val monitorLogout: MonitorLogout,
    val loggingRepository: LoggingRepository,
    val familyRepository: FamilyRepository,
    val isUserPremiumUseCase: GetIsUserPremium,
    val setMetricsEnabledUseCase: SetMetricsEnabled,
    val checkShowMetricsDialogUseCase: CheckShowMetricsDialog,
    val isDeviceOwnerFeatureAvailableUseCase: IsDeviceOwnerFeatureAvailable,
    val lenovoIdAuthManager: LenovoIDAuthManager,
    val shouldAskFeedbackUseCase: ShouldAskFeedback,
    val feedbackManager: FeedbackManager,
    eventNotifier: EventNotifier,
    stateNotifier: StateNotifier,
) : ViewModel() {

    val homeTabs = MutableLiveData<List<HomeTabDataHolder>>()
    val supportState = MutableLiveData<SpacesSupportState>()
    val isSpacesHidden = MutableLiveData<Boolean>()
    val isSpacesVisible = MutableLiveData<Boolean>()
    val isFamilyHidden = MutableLiveData<Boolean>()
    val isManagedDevice = MutableLiveData<Boolean>()
    val isSignedIn = MutableLiveData<Boolean>()
    /**
     * These are plain fields, not LiveData, so nothing observes their changes; they are read
     * directly, and canRecoverPin is read when the drawer is built.
     */
    var hasPendingSync = false
    var canRecoverPin = false

    val drawerMenuItems = MutableLiveData<List<DrawerMenuItem>>()
    /**
     * Null until the first updateHomeStatus finishes awaiting its device-owner check.
     */
    var isDoSupported: Boolean? = null

    val isPremium = MutableLiveData<Boolean>()

    /**
     * Built once, at construction, from the tick provider's ticker.
     */
    val tickFlow: Flow<Long> = tickProvider.ticker.ticks()

    /**
     * drawerItems is the same LiveData object as drawerMenuItems, not a copy, just as
     * premiumStatus is the same object as isPremium.
     */
    val drawerItems = drawerMenuItems
    val events = eventNotifier.events
    val notifierState = stateNotifier.state
    val premiumStatus = isPremium

    suspend fun isUserAvailable(): Boolean {
        // The user lookup runs only when the login check passes, and a logged-in state with no
        // current user still gives false.
        return if (isUserLoggedUseCase.invoke()) {
            userRepository.getCurrentUser() != null
        } else {
            false
        }
    }

    fun sendFeedbackStatus(status: AskFeedbackStatus) {
        feedbackManager.feedbackStatus = status.code
    }

    suspend fun isUserLogged(): Boolean = isUserLoggedUseCase()

    /** Builds home again each time a user signs in. */
    fun startMonitoringLogin() {
        viewModelScope.launch(block = HomeViewModelStartMonitoringLoginClosure(this))
    }

    /** Follows the family's managed members, who make PIN recovery possible. */
    fun startMonitoringManagedMemberCount() {
        viewModelScope.launch(block = HomeViewModelStartMonitoringManagedMemberCountClosure(this))
    }

    fun setUserLogged() {
        viewModelScope.launch(block = HomeViewModelSetUserLoggedClosure(this, false))
    }

    fun updateHomeStatus() {
        viewModelScope.launch {
            // All five lookups start together in child coroutines, so awaiting them in order below
            // only waits as long as the slowest one. If any of them fails, this launch fails
            // before any state is posted.
            val deferredState = async(block = HomeViewModelUpdateHomeStatusSupportStateAsyncClosure1x1(this@HomeViewModel))
            val deferredLogged = async(block = HomeViewModelUpdateHomeStatusIsUserLoggedAsyncClosure1x1(this@HomeViewModel))
            val deferredAdmin = async(block = HomeViewModelUpdateHomeStatusIsAdminAsyncClosure1x1(this@HomeViewModel))
            val deferredRoot = async(block = HomeViewModelUpdateHomeStatusIsRootAsyncClosure1x1(this@HomeViewModel))
            val deferredDO = async(block = HomeViewModelUpdateHomeStatusIsDoSupportedClosure1x1(this@HomeViewModel))

            val state = deferredState.await()
            val logged = deferredLogged.await()
            val isAdmin = deferredAdmin.await()
            val isRoot = deferredRoot.await()
            isDoSupported = deferredDO.await()

            val tabs = ArrayList<HomeTabDataHolder>()
            // Signed-in users get the dashboard version of the family tab, and everyone else gets
            // the plain family tab.
            val familyTab: HomeTabDataHolder = if (logged) HomeTabDataHolder.FamilyDashboard else HomeTabDataHolder.Family
            val spacesTab = HomeTabDataHolder.Spaces
            // Example: REMOTE_AND_OCCUPY while logged in gives tabs [FamilyDashboard, Spaces] with
            // isSpacesVisible true, and ONLY_OCCUPY gives [Spaces] with isSpacesVisible false. Any
            // other state leaves the tab list empty.
            when (state) {
                SpacesSupportState.ONLY_OCCUPY -> isSpacesVisible.postValue(false).also {
                    tabs.add(spacesTab)
                }
                SpacesSupportState.ONLY_REMOTE -> isSpacesVisible.postValue(true).also {
                    tabs.add(familyTab)
                }
                SpacesSupportState.REMOTE_AND_OCCUPY -> isSpacesVisible.postValue(true).also {
                    tabs.addAll(listOf(familyTab, spacesTab))
                }
                else -> isSpacesVisible.postValue(false).also { isSpacesHidden.postValue(false) }
            }

            // setValue delivers at once on viewModelScope's main thread, so supportState observers
            // fire before the posted visibility and tab values arrive.
            supportState.setValue(state)

            homeTabs.postValue(tabs)

            val drawerItems = ArrayList<DrawerMenuItem>()
            // Example: a logged-in admin with canRecoverPin true in REMOTE_AND_OCCUPY gets LOGOUT,
            // RECOVER_PIN, ACCOUNT, then whatever addSubscription contributes, then SPACES and
            // FAMILY. A signed-out user in ONLY_REMOTE gets only SIGN_IN.
            if (logged && isAdmin) {
                drawerItems.add(DrawerMenuItem.LOGOUT)
                if (canRecoverPin) drawerItems.add(DrawerMenuItem.RECOVER_PIN)
            }

            if (!logged) drawerItems.add(DrawerMenuItem.SIGN_IN)

            // The closure is given this same drawerItems list and acts on it when setupDrawerItems
            // calls it, which is right after ACCOUNT is added.
            val addSubscription = HomeViewModelSetupDrawerItemsAddSubscriptionClosure(this@HomeViewModel, drawerItems)

            fun setupDrawerItems(isRoot: Boolean) {
                drawerItems.add(DrawerMenuItem.ACCOUNT)
                addSubscription(isRoot)
            }

            when (state) {
                SpacesSupportState.ONLY_REMOTE ->
                    if (logged) setupDrawerItems(isRoot)
                SpacesSupportState.REMOTE_AND_OCCUPY -> {
                    if (logged) setupDrawerItems(isRoot)
                    // SPACES and FAMILY are added in this state whether or not the user is logged
                    // in.
                    drawerItems.add(DrawerMenuItem.SPACES)
                    drawerItems.add(DrawerMenuItem.FAMILY)
                }

                else -> Unit
            }
            drawerMenuItems.postValue(drawerItems)

            // This runs as a separate coroutine, so the managed-device flag is posted after the
            // drawer list and does not hold it up.
            viewModelScope.launch {
                checkForManagedDevice()
            }
        }
    }

    private suspend fun checkForManagedDevice() {
        // A missing current user counts as not managed.
        val deviceManaged = userRepository.getCurrentUser()?.isManaged() ?: false
        isManagedDevice.postValue(deviceManaged)
    }

}
