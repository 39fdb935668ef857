/*
 * Loads the signed-in user's newest subscription from the billing client and saves it to the
 * subscription repository as premium data. start() checks premium status on a background scope,
 * then calls fetchSubsInfo, which gets an account token, picks the billing environment from the
 * configured server, connects, and fetches products. Each step reports through nested callbacks
 * that launch more work on the same scope. The shared started flag and that scope tie start() and
 * stop() together: stop() clears the flag and cancels every child coroutine.
 */
package com.motorola.repository.datafetcher.usecase

import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult as FetchResult
import android.app.Application
import com.motorola.payments.model.BillingEnvironment
import com.motorola.payments.model.State
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.domain.model.remote.SubscriptionServer
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import premium.PremiumData
import com.motorola.payments.MotoPaymentsClient as BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository
import sb.PremiumInfoFetcher
import com.motorola.repository.datafetcher.usecase.AppSettings
import com.motorola.billingclient.lenovoid.LenovoIDClient as AccountClient
import com.motorola.billingclient.lenovoid.fetchToken

class PremiumInfoFetcherImpl(
    private val context: Application,
    private val settings: AppSettings,
    private val accountClient: AccountClient,
    private val billingClient: BillingClient,
    private val subscriptionRepository: SubscriptionRepository,
    private val serverProvider: CloudServerRepository,
    private val isUserPremium: GetIsUserPremium
) : PremiumInfoFetcher {

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope. Every coroutine here,
     * including those launched inside billing callbacks, runs on this scope, so stop() reaches all
     * of them.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Blocks a second fetch while one is under way. stop() resets it.
     */
    private var started = false

    override fun start(force: Boolean) {
        scope.launch {
            // A non-premium user gets the stored subscription data reset, and no fetch starts.
            if (!isUserPremium()) {
                subscriptionRepository.reset()
                stop()
                return@launch
            }

            // Forcing clears started, so the check below lets a fresh fetch run.
            if (force) {
                stop()
            }

            if (!started) {
                fetchSubsInfo {
                    stop()
                }
                // This is set once fetchSubsInfo returns. The completion callback passed in calls
                // stop(), which clears it again whatever the result.
                started = true
            }
        }
    }

    /**
     * cancelChildren cancels the launched coroutines but leaves the scope alive, so later start
     * calls can still launch work.
     */
    private fun stop() {
        started = false
        scope.coroutineContext.cancelChildren()
    }

    private suspend fun fetchSubsInfo(callback: (Boolean) -> Unit) {
        // Any token result other than Success ends the fetch without calling the callback.
        val authResult = accountClient.fetchToken()
        if (authResult is FetchResult.Success) {
            val user = authResult.tokenResponse.lenovoIdToken
            val server = serverProvider.getSubscriptionServer()
            // Each server value maps to the billing environment of the same name. The when is
            // exhaustive, so a new server value fails to compile until it is mapped.
            val environment = when (server) {
                SubscriptionServer.PRODUCTION -> BillingEnvironment.PRODUCTION
                SubscriptionServer.STAGING -> BillingEnvironment.STAGING
                SubscriptionServer.DEVELOPMENT -> BillingEnvironment.DEVELOPMENT
                SubscriptionServer.SANDBOX -> BillingEnvironment.SANDBOX
            }
            // A failed connect reports false to the callback in the else branch.
            billingClient.connect(user, environment) { success, error ->
                if (success) {
                    scope.launch {
                        billingClient.fetchProducts(context) { subscriptions, subsError ->
                            var updated = false

                            subscriptions?.let {
                                scope.launch { it.forEachIndexed { _, _ -> } }
                            }

                            if (subsError == null) {
                                // A null expiration counts as Long.MIN_VALUE. For example,
                                // expirations null, 1000 and 2000 pick the 2000 entry. On ties the
                                // first one wins, and a null or empty list yields null.
                                subscriptions?.maxByOrNull { it.subscriptionInfo.expirationTimeUtcMillis ?: Long.MIN_VALUE }?.let {
                                    val subscriptionData = it.subscriptionInfo
                                    scope.launch {
                                        val premiumData = PremiumData(
                                            subscriptionData.subscriptionId,
                                            // plan follows the position of the time period in its enum
                                            when (subscriptionData.period.ordinal) {
                                                // Ordinal 1 maps to MONTHLY, 4 to ANNUAL, and any
                                                // other position to FREE. Reordering the period enum
                                                // therefore changes the plan.
                                                1 -> SubscriptionPlan.MONTHLY
                                                4 -> SubscriptionPlan.ANNUAL
                                                else -> SubscriptionPlan.FREE
                                            },
                                            subscriptionData.startTimeUtcMillis,
                                            subscriptionData.expirationTimeUtcMillis,
                                            subscriptionData.priceInfo?.currencyCode,
                                            subscriptionData.priceInfo?.currentPrice?.toDouble(),
                                            subscriptionData.priceInfo?.renewalPrice?.toDouble(),
                                            subscriptionData.gracePeriodInfo?.durationMillIs,
                                            subscriptionData.gracePeriodInfo?.startTimeMillis,
                                            when (subscriptionData.subscriptionStatus) {
                                                // Each billing state maps to the status of the same
                                                // name, and a null state stays null.
                                                State.ACTIVE -> SubscriptionStatus.ACTIVE
                                                State.PAUSED -> SubscriptionStatus.PAUSED
                                                State.IN_GRACE_PERIOD -> SubscriptionStatus.IN_GRACE_PERIOD
                                                State.CANCELED -> SubscriptionStatus.CANCELED
                                                State.ON_HOLD -> SubscriptionStatus.ON_HOLD
                                                State.EXPIRED -> SubscriptionStatus.EXPIRED
                                                null -> null
                                            }
                                        )
                                        // Saving happens before callback(true), so stop() runs
                                        // only after the data is stored.
                                        subscriptionRepository.savePremiumData(premiumData)
                                        callback(true)
                                    }
                                    // This is set synchronously, before the save coroutine runs.
                                    // The false callback below therefore fires only when no
                                    // subscription was picked.
                                    updated = true
                                }
                                if (!updated) {
                                    callback(false)
                                }
                            } else {
                                // A product fetch error reports false and saves nothing.
                                callback(false)
                            }
                        }
                    }
                } else {
                    callback(false)
                }
            }
        }
    }
}
