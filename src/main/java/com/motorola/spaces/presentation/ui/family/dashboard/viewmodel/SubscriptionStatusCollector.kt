/*
 * Handles each premium-data emission by updating subscriptionStateManager flags and sending PIN
 * recovery states. A null value, EXPIRED and ACTIVE all clean up the subscription and set
 * trialActive and cancelNotified to true; CANCELED, ON_HOLD and IN_GRACE_PERIOD send states chosen
 * by those flags; other statuses do nothing.
 */
package com.motorola.spaces.presentation.ui.family.dashboard.viewmodel

import com.motorola.spaces.domain.model.SubscriptionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.PremiumData

class SubscriptionStatusCollector(
    private val viewModel: FamilyDashboardViewModel,
    private val scope: CoroutineScope
) : FlowCollector<PremiumData?> {

    override suspend fun emit(value: PremiumData?) {
        with(viewModel) {
            val manager = subscriptionStateManager

            // Null returns early, so value is non-null in the status switch below.
            if (value == null) {
                cleanupSubscription()
                manager.apply {
                    trialActive = true
                    cancelNotified = true
                }
                return
            }

            when (value.status) {
                SubscriptionStatus.CANCELED, SubscriptionStatus.ON_HOLD -> {
                    // Gated by shouldNotify(): Shown only when no trial is active, and a Message
                    // with the formatted renewalDate only when no downgrade is scheduled; both may
                    // be sent in one call.
                    if (shouldNotify()) {
                        if (!manager.trialActive) sendState(
                            PINRecoveryState.Shown
                        )
                        if (!manager.downgradeScheduled) {
                            sendState(
                                PINRecoveryState.Message(
                                    text = formatSubscriptionText(value.renewalDate)
                                )
                            )
                        }
                    }
                }

                SubscriptionStatus.IN_GRACE_PERIOD -> {
                    if(!manager.premiumActive) {
                        // Dismissed is sent only while cancelNotified is still false.
                        if (!manager.cancelNotified) sendState(PINRecoveryState.Dismissed)
                        if(subscriptionStateManager.premiumActive.not()) {
                            // Launched on Main in the collector's scope, so the Subtitle can
                            // arrive after emit returns; null amounts count as zero, e.g. base 500
                            // with null extra formats 500.
                            scope.launch(Dispatchers.Main) {
                                sendState(
                                    PINRecoveryState.Subtitle(
                                        formatSubscriptionText(
                                            (value.baseAmount ?: 0L)
                                                    + (value.extraAmount ?: 0L)
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                SubscriptionStatus.EXPIRED, SubscriptionStatus.ACTIVE -> {
                    cleanupSubscription()
                    manager.apply {
                        trialActive = true
                        cancelNotified = true
                    }
                }

                else -> Unit
            }
        }
    }

}
