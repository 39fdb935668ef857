/*
 * Keeps the app's premium state and notifications in line with stored subscription data. init
 * starts a long-running collector on the repository's premium flow. ACTIVE or CANCELED data
 * schedules a downgrade at the expiry time. Missing or EXPIRED data clears the subscription UI.
 * updateApplicationState reads the current value once to set premiumActive and icon visibility.
 */
package com.motorola.spaces.manager.subscriptions

import android.content.Context
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.manager.worker.enqueueWorker
import com.motorola.spaces.manager.worker.subscription.DowngradeSubscriptionWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notifications.NotificationFactory
import com.motorola.spaces.domain.repository.SubscriptionRepository
import com.motorola.spaces.core.extensions.DeviceAdminHelper.getNotificationManager

class SubscriptionStateManager(
    private val context: Context,
    private val subscriptionRepository: SubscriptionRepository,
    private val notificationHelper: NotificationFactory
) {
    private var trialActive = false
    /**
     * Written only by updateApplicationState.
     */
    private var premiumActive = false
    private var downgradeScheduled = false
    private var cancelNotified = false
    private var renewalNotified = false

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Each call launches another collector, so this is meant to be called once.
     */
    fun init() {
        scope.launch {
            // collectLatest cancels work still running for an older value when a newer one
            // arrives.
            subscriptionRepository.premiumDataFlow().collectLatest { premium ->
                premium ?: run {
                    resetSubscriptionUIState()
                }
                // For null data this falls through to the empty else, so the reset above is the
                // only action.
                when (premium?.status) {
                    SubscriptionStatus.ACTIVE,
                    SubscriptionStatus.CANCELED -> {
                        // The smart cast to non-null holds here because a null status cannot match
                        // these cases.
                        DowngradeSubscriptionWorker.scheduleDowngrade(
                            context,
                            premium.expiryTime
                        )
                    }

                    SubscriptionStatus.EXPIRED -> resetSubscriptionUIState()

                    else -> {}
                }
            }
        }
    }

    /** Reads the stored subscription again: whether premium is active, and the premium icon with it. */
    suspend fun updateApplicationState() {
        // first() takes the current stored value. Null data and a CANCELED status both give false.
        premiumActive = subscriptionRepository.premiumDataFlow().first()?.status == SubscriptionStatus.ACTIVE
        subscriptionRepository.updateVisibility(premiumActive)
    }

    fun resetSubscriptionUIState() {
        // clear any lingering subscription notifications
        getNotificationManager(notificationHelper.context).cancel(100)

        // clear icon visibility state
        scope.launch {
            // Launched, so the visibility change may land after this method has returned.
            subscriptionRepository.updateVisibility(false)
        }

        // subscription downgrade worker
        enqueueWorker("downgrade_subscription_worker")
    }
}
