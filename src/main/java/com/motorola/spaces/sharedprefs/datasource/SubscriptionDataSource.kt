/*
 * The premium (subscription) data kept in the DataStore (SubscriptionDataSourceImpl).
 */
package com.motorola.spaces.sharedprefs.datasource

import com.motorola.repository.model.PremiumInfo
import com.motorola.repository.model.SubscriptionPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The three default members near the end forward to updatePremiumData, deletePremiumData and
 * setNotifiedForBackToBasic, so an implementation supplies only the abstract methods and both
 * names behave alike.
 */
interface SubscriptionDataSource {
    suspend fun getSubscriptionStatus(): SubscriptionPlan

    suspend fun setPremiumGoneDialogShown()

    suspend fun setNotifiedForBackToBasic(result: Boolean)

    suspend fun updatePremiumData(premiumInfo: PremiumInfo)

    fun isPremiumGoneDialogShown(): Flow<Boolean>

    /**
     * The StateFlow's value type is nullable, so collectors must handle a null PremiumInfo.
     */
    suspend fun getPremiumData(): StateFlow<PremiumInfo?>

    fun isNotifiedForBackToBasic(): Flow<Boolean>

    suspend fun deletePremiumData()

    // The names the subscription repository calls
    suspend fun savePremiumData(premiumInfo: PremiumInfo) = updatePremiumData(premiumInfo)

    suspend fun clearPremiumData() = deletePremiumData()

    suspend fun setBackToBasicNotified(isNotified: Boolean) = setNotifiedForBackToBasic(isNotified)

    /**
     * Unlike the forwarders above, it has no default body, so every implementation must supply it.
     */
    suspend fun clearPremiumGoneDialogShown()
}
