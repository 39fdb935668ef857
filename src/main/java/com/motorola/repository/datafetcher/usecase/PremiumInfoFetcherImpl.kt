package com.motorola.repository.datafetcher.usecase

import aa.FetchResult
import android.app.Application
import com.motorola.payments.model.BillingEnvironment
import com.motorola.payments.model.State
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.domain.model.remote.SubscriptionServer
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import gb.PremiumData
import com.motorola.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository
import sb.PremiumInfoFetcher
import com.motorola.repository.datafetcher.usecase.AppSettings
import x9.AccountClient

class PremiumInfoFetcherImpl(
    private val context: Application,
    private val settings: AppSettings,
    private val accountClient: AccountClient,
    private val billingClient: BillingClient,
    private val subscriptionRepository: SubscriptionRepository,
    private val serverProvider: CloudServerRepository,
    private val isUserPremium: GetIsUserPremium
) : PremiumInfoFetcher {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var started = false

    override fun start(force: Boolean) {
        scope.launch {
            if (!isUserPremium()) {
                subscriptionRepository.reset()
                stop()
                return@launch
            }

            if (force) {
                stop()
            }

            if (!started) {
                fetchSubsInfo {
                    stop()
                }
                started = true
            }
        }
    }

    private fun stop() {
        started = false
        scope.coroutineContext.cancelChildren()
    }

    private suspend fun fetchSubsInfo(callback: (Boolean) -> Unit) {
        val authResult = accountClient.fetchAccount()
        if (authResult is FetchResult.Success) {
            val user = authResult.value.userId
            val server = serverProvider.getSubscriptionServer()
            val environment = when (server) {
                SubscriptionServer.Prod -> BillingEnvironment.PRODUCTION
                SubscriptionServer.Staging -> BillingEnvironment.STAGING
                SubscriptionServer.Dev -> BillingEnvironment.DEVELOPMENT
                SubscriptionServer.Sandbox -> BillingEnvironment.SANDBOX
            }
            billingClient.connect(user, environment) { success, error ->
                if (success) {
                    scope.launch {
                        billingClient.querySubscriptions(context) { subscriptions, subsError ->
                            var updated = false

                            subscriptions?.let {
                                scope.launch { it.forEachIndexed { _, _ -> } }
                            }

                            if (subsError == null) {
                                subscriptions?.maxByOrNull { it.subscriptionInfo.expiryTime ?: Long.MIN_VALUE }?.let {
                                    val subscriptionData = it.subscriptionInfo
                                    scope.launch {
                                        val premiumData = PremiumData(
                                            subscriptionData.productId,
                                            // plan follows the position of the time period in its enum
                                            when (subscriptionData.timePeriod.ordinal) {
                                                1 -> SubscriptionPlan.MONTHLY
                                                4 -> SubscriptionPlan.ANNUAL
                                                else -> SubscriptionPlan.FREE
                                            },
                                            subscriptionData.expiryTime,
                                            subscriptionData.purchaseTime,
                                            subscriptionData.price?.currency,
                                            subscriptionData.price?.amount,
                                            subscriptionData.price?.originalAmount,
                                            subscriptionData.trial?.days,
                                            subscriptionData.trial?.startTime,
                                            when (subscriptionData.state) {
                                                State.ACTIVE -> SubscriptionStatus.ACTIVE
                                                State.PAUSED -> SubscriptionStatus.PAUSED
                                                State.IN_GRACE_PERIOD -> SubscriptionStatus.IN_GRACE_PERIOD
                                                State.CANCELED -> SubscriptionStatus.CANCELED
                                                State.ON_HOLD -> SubscriptionStatus.ON_HOLD
                                                State.EXPIRED -> SubscriptionStatus.EXPIRED
                                                null -> null
                                            }
                                        )
                                        subscriptionRepository.savePremiumData(premiumData)
                                        callback(true)
                                    }
                                    updated = true
                                }
                                if (!updated) {
                                    callback(false)
                                }
                            } else {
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
