/*
 * Backs the family dashboard screen by turning repository and use-case results into LiveData that
 * the UI observes. Every public method except setPinRecoveryState launches a coroutine in
 * viewModelScope and then writes to a private MutableLiveData, which the UI reads through a
 * read-only getter. loadFamily caches the current profile in userProfile before it runs the
 * root-detection check, which depends on that cached profile. The premium card and dialog checks
 * combine the user's family role, premium status, and shown flags or timestamps kept by the cloud
 * server repository.
 */
package com.motorola.spaces.presentation.ui.family.dashboard.viewmodel

import timer.CooldownTimer

import android.icu.text.SimpleDateFormat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import com.motorola.spaces.domain.usecase.remote.IsMaxMembersReached
import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import com.motorola.spaces.manager.worker.security.RootDetectionWorker
import com.motorola.spaces.presentation.ui.home.usecase.DashboardMenuItemBuilder

import com.motorola.spaces.domain.model.AccountInfo

import analytics.AnalyticsEvents
import analytics.AnalyticsProperties
import analytics.AnalyticsTracker

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import com.motorola.spaces.domain.repository.SettingsRepository

import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository

import com.motorola.spaces.domain.model.CardState

import com.motorola.spaces.core.extensions.loge
import com.motorola.spaces.core.extensions.logi

/**
 * All collaborators arrive through the constructor, so whatever creates this view model has to
 * supply all eleven.
 */
class FamilyDashboardViewModel(
    private val familyRepository: FamilyRepository,
    private val settingsRepository: SettingsRepository,
    private val isMaxMembersReached: IsMaxMembersReached,
    private val cloudServerRepository: CloudServerRepository,
    private val forcedLogoutRepository: ForcedLogoutRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val menuItemBuilder: DashboardMenuItemBuilder,
    private val getIsUserPremium: GetIsUserPremium,
    private val subscriptionStateManager: SubscriptionStateManager,
    private val deviceRepository: DeviceRepository,
    private val analyticsTracker: AnalyticsTracker
): ViewModel() {

    /**
     * Stays null until loadFamily calls setUserOwner; while it is null, setupRootDetectionCheck
     * enqueues nothing.
     */
    private var userProfile: AccountInfo.ProfileDetails? = null

    /**
     * Only this class writes the mutable holders; the getters below expose them as LiveData so
     * observers cannot change them.
     */
    private val playStoreStateData = MutableLiveData<PlayStoreState>()
    private val pinRecoveryStateData = MutableLiveData<PINRecoveryState>()
    private val cardStatesData = MutableLiveData<CardState>()
    private val showPremiumCardData = MutableLiveData<Boolean>()
    private val showPremiumDialogData = MutableLiveData<Boolean>()

    /**
     * Used only by shouldShowPremiumCard to decide whether the stored card timestamp is older than
     * the configured cooldown.
     */
    private val cooldownTimer = CooldownTimer()

    val playStoreState: LiveData<PlayStoreState>
        get() = playStoreStateData
    val pinRecoveryState: LiveData<PINRecoveryState>
        get() = pinRecoveryStateData
    val cardStates: LiveData<CardState>
        get() = cardStatesData
    val showPremiumCard: LiveData<Boolean>
        get() = showPremiumCardData
    val showPremiumDialog: LiveData<Boolean>
        get() = showPremiumDialogData

    val loaded = true

    /**
     * A null timestamp yields an empty string through orEmpty, and a formatting error is logged
     * and also yields an empty string, so callers never receive null.
     */
    private fun formatDate(timestamp: Long?): String {
        return try {
            timestamp?.let {
                // The pattern keeps only month and day, so a timestamp on March 5 becomes "03/05"
                // whatever the year.
                val formatter = SimpleDateFormat("MM/dd", Locale.getDefault())
                formatter.format(Date(it))
            }.orEmpty()
        } catch (e: Exception) {
            loge { "FamilyDashboardViewModel - formatDate: Error formatting date - ${e.message}" }
            ""
        }
    }

    /**
     * Reads the profile from the repository on each call instead of using userProfile; a missing
     * profile or a null flag counts as not admin.
     */
    private suspend fun isUserAdmin(): Boolean {
        return familyRepository.getCurrentProfile()?.isFamilyAdmin == true
    }

    /**
     * Same fallback as isUserAdmin: a null profile gives false through the elvis operator.
     */
    private suspend fun isUserRoot(): Boolean {
        return familyRepository.getCurrentProfile()?.isFamilyOwner ?: false
    }

    private suspend fun setUserOwner() {
        userProfile = familyRepository.getCurrentProfile()
    }

    /**
     * If root is already detected the method returns before enqueuing any worker.
     */
    private suspend fun setupRootDetectionCheck() {
        val isRooted = forcedLogoutRepository.isRootDetected()
        logi { "RootDetection: Root detection process started" }
        if (isRooted) {
            return
        }

        userProfile?.let { profile ->
            if(profile.isPCAdmin) {
                val pairingToken = profile.pairingToken
                RootDetectionWorker.enqueue(pairingToken = null, desktopLinkAssociationId = pairingToken)
            } else if (profile.isPCMember) {
                // first() suspends until the pairings flow emits once and then stops collecting.
                val pairings = deviceRepository.getPairings().first()
                val pcTokenId = if (pairings.isPaired) pairings.tokenId else null
                RootDetectionWorker.enqueue(pairingToken = pcTokenId, desktopLinkAssociationId = null)
            }
        }
    }

    private suspend fun shouldNotify(): Boolean {
        // The comparison is strict, so 6 members against a maximum of 5 gives true, while 5
        // against 5 gives false.
        val shouldNotify = familyRepository.getMembers().size > cloudServerRepository.getMaxMembers()
        logi { "RootDetection: Should notify users = $shouldNotify" }
        return shouldNotify
    }

    fun checkForSubscriptionCards() {
        logi { "FamilyDashboardViewModel - checkForSubscriptionCards: Checking for subscription cards" }
        // The collector lives as long as viewModelScope. Calling this twice starts a second
        // collector, and both write to cardStatesData.
        viewModelScope.launch {
            subscriptionRepository.getCardStates().collect { state ->
                cardStatesData.value = state
            }
        }
    }

    fun checkPremiumUpgrade() {
        viewModelScope.launch {
            // Once the user is premium, the card timestamp and the dialog-shown flag are cleared
            // so those nudges begin fresh.
            if (getIsUserPremium()) {
                cloudServerRepository.resetPremiumCardTimestamp()
                cloudServerRepository.resetPremiumDialogShown()
            }
        }
    }

    fun loadFamily() {
        viewModelScope.launch {
            // Must come before setupRootDetectionCheck, which reads the userProfile stored here.
            setUserOwner()
            setupRootDetectionCheck()
            // Wrapping each emission in Result and turning an upstream error into a failure makes
            // the error go to the log branch instead of cancelling the coroutine. After catch
            // emits, the flow completes.
            familyRepository.getFamilyFlow().map { Result.success(it) }.catch { emit(Result.failure(it)) }.collect { result ->
                result
                    .onSuccess { data ->
                        if (data.isEmpty()) {
                            logi {
                                "FamilyDashboardViewModel - loadFamily: " +
                                    "Profiles list and invites are empty"
                            }
                            // Skips analytics for this emission only; later emissions are still
                            // collected.
                            return@collect
                        }
                        analyticsTracker.trackEvent(
                            AnalyticsEvents.Group,
                            Pair(AnalyticsProperties.Admin, isUserAdmin().toString())
                        )
                    }
                    .onFailure { failure ->
                        loge {
                            "FamilyDashboardViewModel - loadFamily: Family fetch failed. Exception:" +
                                " $failure"
                        }
                    }
            }
        }
    }

    fun setPinRecoveryState(state: PINRecoveryState) {
        // Uses value rather than postValue, so this must be called on the main thread.
        pinRecoveryStateData.value = state
    }

    fun shouldShowBackToBasicDialog() {
        viewModelScope.launch {
            // Premium users never get the back-to-basic flow. Others get it once, because the
            // shown flag is saved before the Reset state is set.
            if (getIsUserPremium()) {
                return@launch
            }
            if (!subscriptionRepository.wasBackToBasicDialogShown()) {
                subscriptionRepository.markBackToBasicDialogShown()
                setPinRecoveryState(PINRecoveryState.Reset)
            }
        }
    }

    fun shouldShowPremiumCard() {
        viewModelScope.launch {
            // The card is reserved for the family owner, whereas the dialog below checks for
            // admin.
            if (!isUserRoot()) {
                logi { "Premium Card Nudge: Hide Premium Card since user not Root" }
                showPremiumCardData.postValue(false)
                return@launch
            }

            val isUserPremium = getIsUserPremium()
            // Premium gives false. A stored timestamp means the cooldown decides. No timestamp
            // gives true, so the card shows the first time.
            val showPremiumCard = when {
                isUserPremium -> {
                    false
                }

                cloudServerRepository.getPremiumCardTimestamp() != null -> {
                    val cooledDown = cooldownTimer.hasCooledDown(
                        storedTimestamp = checkNotNull(cloudServerRepository.getPremiumCardTimestamp()),
                        cooledDownTimeInMillis = cloudServerRepository.getPremiumCardCooldownMillis()
                    )
                    logi { "Premium Card Nudge: ${if (cooledDown) "Show" else "Hide" } Premium Card depending on cool down" }
                    cooledDown
                }

                else -> {
                    true
                }
            }
            showPremiumCardData.postValue(showPremiumCard)
        }
    }

    fun shouldShowPremiumDialog() {
        viewModelScope.launch {
            if (!isUserAdmin()) {
                logi { "Premium Dialog Nudge: Hide Premium Dialog since user not Admin" }
                showPremiumDialogData.postValue(false)
                return@launch
            }

            // Marking the dialog shown before posting means later calls give false until
            // checkPremiumUpgrade clears the flag.
            val shouldShowDialog = getIsUserPremium() && !cloudServerRepository.isPremiumDialogShown()
            if (shouldShowDialog) {
                cloudServerRepository.setPremiumDialogShown(didCurrentSessionShow = true)
            }
            showPremiumDialogData.postValue(shouldShowDialog)
        }
    }

    fun toolbarConfig() {
        viewModelScope.launch {
            val maxMembersReached = isMaxMembersReached()
            // The menu builder maps the max-members result to the Play Store state that the
            // toolbar observes.
            playStoreStateData.postValue(menuItemBuilder.build(maxMembersReached))
        }
    }

    fun updateApplicationState() {
        viewModelScope.launch {
            subscriptionStateManager.updateApplicationState()
        }
    }
}
