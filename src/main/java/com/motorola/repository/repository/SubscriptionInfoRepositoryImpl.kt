/*
 * Connects a subscription data source to the domain SubscriptionRepository by converting stored
 * premium records and status enums to domain types and back. Reads map each stored value as it is
 * emitted, and writes convert the whole record before handing it to the data source. The two
 * notification flags are read as one-time snapshots from their flows, while getCardStates watches
 * all three data-source flows together. Premium icon visibility lives in a companion StateFlow, so
 * every instance reads and writes the same value.
 */
package com.motorola.repository.repository

import com.motorola.repository.model.PremiumInfo
import com.motorola.repository.model.SubscriptionPlan
import com.motorola.repository.model.SubscriptionStatus as ModelSubscriptionStatus
import com.motorola.spaces.domain.model.SubscriptionPlan as DomainSubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus
import premium.PremiumData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import com.motorola.spaces.domain.model.CardState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import com.motorola.spaces.sharedprefs.datasource.SubscriptionDataSource
import com.motorola.spaces.domain.repository.SubscriptionRepository
import com.motorola.repository.mapper.SubscriptionMapper

class SubscriptionInfoRepositoryImpl(
    private val dataSource: SubscriptionDataSource,
    private val mapper: SubscriptionMapper,
) : SubscriptionRepository {

    /**
     * The mapper turns the stored plan value into a domain plan, and the call suspends until the
     * data source returns it.
     */
    override suspend fun getSubscriptionStatus(): DomainSubscriptionPlan {
        return mapper.toSubscriptionPlan(dataSource.getSubscriptionStatus())
    }

    /**
     * Each stored emission becomes a PremiumData, or null when nothing is stored, so callers see
     * clearing as a null value rather than the flow ending.
     */
    override suspend fun getPremiumData(): Flow<PremiumData?> {
        return dataSource.getPremiumData()
            .map { data ->
                data?.let { premiumInfo ->
                    PremiumData(
                        productId = premiumInfo.productId,
                        plan = mapper.toSubscriptionPlan(premiumInfo.type),
                        purchaseTime = premiumInfo.purchaseTime,
                        expiryTime = premiumInfo.expiryTime,
                        currency = premiumInfo.currency,
                        currentPrice = premiumInfo.currentPrice,
                        renewalPrice = premiumInfo.renewalPrice,
                        gracePeriodDuration = premiumInfo.gracePeriodDuration,
                        gracePeriodStartDate = premiumInfo.gracePeriodStartDate,
                        status = premiumInfo.subscriptionStatus?.let {
                            // The when has no else, so a new stored status value fails to compile
                            // until it is mapped here; a null stored status stays null.
                            when (it) {
                                ModelSubscriptionStatus.ACTIVE -> SubscriptionStatus.ACTIVE
                                ModelSubscriptionStatus.PAUSED -> SubscriptionStatus.PAUSED
                                ModelSubscriptionStatus.IN_GRACE_PERIOD -> SubscriptionStatus.IN_GRACE_PERIOD
                                ModelSubscriptionStatus.ON_HOLD -> SubscriptionStatus.ON_HOLD
                                ModelSubscriptionStatus.CANCELED -> SubscriptionStatus.CANCELED
                                ModelSubscriptionStatus.EXPIRED -> SubscriptionStatus.EXPIRED
                            }
                        }
                    )
                }
            }
    }

    override suspend fun savePremiumData(premiumData: PremiumData) {
        val premiumInfo = PremiumInfo(
            productId = premiumData.productId,
            type = when (premiumData.plan) {
                // Only ANNUAL and MONTHLY are kept, and any other domain plan is stored as FREE,
                // so other plans are lost through a save.
                DomainSubscriptionPlan.ANNUAL -> SubscriptionPlan.ANNUAL
                DomainSubscriptionPlan.MONTHLY -> SubscriptionPlan.MONTHLY
                else -> SubscriptionPlan.FREE
            },
            purchaseTime = premiumData.purchaseTime,
            expiryTime = premiumData.expiryTime,
            currency = premiumData.currency,
            currentPrice = premiumData.currentPrice,
            renewalPrice = premiumData.renewalPrice,
            gracePeriodDuration = premiumData.gracePeriodDuration,
            gracePeriodStartDate = premiumData.gracePeriodStartDate,
            subscriptionStatus = premiumData.status?.let {
                // This is the reverse of the read mapping, and it is also exhaustive without an
                // else.
                when (it) {
                    SubscriptionStatus.ACTIVE -> ModelSubscriptionStatus.ACTIVE
                    SubscriptionStatus.PAUSED -> ModelSubscriptionStatus.PAUSED
                    SubscriptionStatus.IN_GRACE_PERIOD -> ModelSubscriptionStatus.IN_GRACE_PERIOD
                    SubscriptionStatus.CANCELED -> ModelSubscriptionStatus.CANCELED
                    SubscriptionStatus.ON_HOLD -> ModelSubscriptionStatus.ON_HOLD
                    SubscriptionStatus.EXPIRED -> ModelSubscriptionStatus.EXPIRED
                }
            }
        )

        // The write happens only after the whole record has been converted, so a partly built
        // record is never stored.
        dataSource.savePremiumData(premiumInfo)
    }

    override suspend fun clearPremiumData() {
        dataSource.clearPremiumData()
    }

    override suspend fun isNotifiedForBackToBasic(): Boolean {
        // Only the first emitted value is read; an empty flow or a null value both give false.
        return dataSource.isNotifiedForBackToBasic().firstOrNull() == true
    }

    override suspend fun setBackToBasicNotified(isNotified: Boolean) {
        dataSource.setBackToBasicNotified(isNotified)
    }

    override suspend fun isPremiumGoneDialogShown(): Boolean {
        // This works like isNotifiedForBackToBasic: an empty flow or a null value reads as false.
        return dataSource.isPremiumGoneDialogShown().firstOrNull() == true
    }

    override suspend fun clearPremiumGoneDialogShown() {
        dataSource.clearPremiumGoneDialogShown()
    }

    // Whether the premium icon shows; kept while the app runs
    override suspend fun updateVisibility(visible: Boolean) {
        // The value starts as false and is shared by every instance through the companion object.
        premiumIconVisible.value = visible
    }

    /**
     * combine emits only after each of the three flows has emitted once, then again on any later
     * emission. The premium data value is ignored and getSubscriptionStatus is called again each
     * time, so every CardState carries a freshly read status. The flow wrapper defers the
     * getPremiumData call until collection.
     */
    override fun getCardStates(): Flow<CardState> = combine(
        flow { emitAll(dataSource.getPremiumData()) },
        dataSource.isNotifiedForBackToBasic(),
        dataSource.isPremiumGoneDialogShown(),
    ) { _, backToBasicNotified, premiumGoneDialogShown ->
        CardState(getSubscriptionStatus(), backToBasicNotified, premiumGoneDialogShown)
    }

    companion object {
        /**
         * Because it lives in the companion, the value lasts for the process lifetime rather than
         * for one repository instance.
         */
        val premiumIconVisible = MutableStateFlow(false)
    }
}
