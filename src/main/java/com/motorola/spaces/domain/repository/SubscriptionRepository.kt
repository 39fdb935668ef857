/*
 * The user's premium subscription as the app keeps it: the current plan, the purchase data
 * the billing flow saved, and the flags of the dialogs and cards shown when it ends.
 * The members the callers name differently are defaults over the stored ones.
 */
package com.motorola.spaces.domain.repository

import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.CardState
import premium.PremiumData
import kotlinx.coroutines.flow.Flow

interface SubscriptionRepository {

    suspend fun getSubscriptionStatus(): SubscriptionPlan

    suspend fun getCurrentPlan(): SubscriptionPlan = getSubscriptionStatus()

    suspend fun getPremiumData(): Flow<PremiumData?>

    suspend fun premiumDataFlow(): Flow<PremiumData?> = getPremiumData()

    suspend fun fetchSubscriptionInfo(): Flow<PremiumData?> = getPremiumData()

    suspend fun savePremiumData(premiumData: PremiumData)

    suspend fun clearPremiumData()

    suspend fun clearSubscription() = clearPremiumData()

    suspend fun reset() = clearPremiumData()

    /** A subscription that ran out: its data is dropped, the user is back on the free plan. */
    suspend fun handleExpiry() = clearPremiumData()

    suspend fun isNotifiedForBackToBasic(): Boolean

    suspend fun setBackToBasicNotified(isNotified: Boolean)

    suspend fun wasBackToBasicDialogShown(): Boolean = isNotifiedForBackToBasic()

    suspend fun markBackToBasicDialogShown() = setBackToBasicNotified(true)

    suspend fun isPremiumGoneDialogShown(): Boolean

    suspend fun clearPremiumGoneDialogShown()

    /** Whether the premium icon shows. */
    suspend fun updateVisibility(visible: Boolean)

    /** The subscription cards the family dashboard shows. */
    fun getCardStates(): Flow<CardState>
}
