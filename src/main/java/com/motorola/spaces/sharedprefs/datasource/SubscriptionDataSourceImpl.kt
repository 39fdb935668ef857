/*
 * Keeps subscription state in a Preferences DataStore taken from the provider: one string entry
 * that is mapped to a PremiumInfo object, plus two boolean flags. Writers edit the store inside
 * suspend calls, and readers map the store's data flow, treating a missing flag as false.
 * getSubscriptionStatus builds on getPremiumData, taking its current value and reducing it to a
 * single SubscriptionPlan.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson as SpaceMapper
import com.motorola.repository.model.PremiumInfo
import com.motorola.repository.model.SubscriptionPlan
import com.motorola.repository.model.SubscriptionStatus
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.motorola.spaces.sharedprefs.datasource.SubscriptionDataSource

class SubscriptionDataSourceImpl(
    provider: DataStoreProvider
) : SubscriptionDataSource {

    /**
     * Fetched once at construction, so every read and write in this class goes through the same
     * store instance.
     */
    val dataStore: DataStore<Preferences> = provider.getDataStore()

    override suspend fun getSubscriptionStatus(): SubscriptionPlan {
        // first() returns the StateFlow's current value at once, which is the snapshot that
        // getPremiumData read from the store when it was called.
        val premiumData = getPremiumData().first()

        if (premiumData != null) {
            // Expired, canceled or paused subscriptions fall back to the free plan.
            return if (premiumData.subscriptionStatus == SubscriptionStatus.EXPIRED ||
                premiumData.subscriptionStatus == SubscriptionStatus.CANCELED ||
                premiumData.subscriptionStatus == SubscriptionStatus.PAUSED
            ) {
                SubscriptionPlan.FREE
            } else {
                // A stored record whose status is not one of the three above still yields FREE
                // when its type is null; for example, a PAUSED record with any type also gives
                // FREE.
                premiumData.type ?: SubscriptionPlan.FREE
            }
        }
        // Reached when the mapped premium value is null.
        return SubscriptionPlan.FREE
    }

    override suspend fun setPremiumGoneDialogShown() {
        // The flag's value comes from the argument passed to this transform object;
        // clearPremiumGoneDialogShown uses the same class with false.
        dataStore.edit(SubscriptionDataSourceImplSetPremiumGoneDialogShownClosure2(true))
    }

    override suspend fun setNotifiedForBackToBasic(result: Boolean) {
        dataStore.edit {
            it[NOTIFIED_FOR_BACK_TO_BASIC_KEY] = result
        }
    }

    override suspend fun updatePremiumData(premiumInfo: PremiumInfo) {
        dataStore.edit(SubscriptionDataSourceImplUpdatePremiumDataClosure3(premiumInfo))
    }

    override fun isPremiumGoneDialogShown(): Flow<Boolean> {
        return dataStore.data.map { preferences ->
            preferences[PREMIUM_GONE_DIALOG_SHOWN_KEY] ?: false
        }
    }

    /**
     * Each call maps the raw string entry through the mapper, skips repeated equal values, and
     * builds a new StateFlow on its own IO scope.
     */
    override suspend fun getPremiumData(): StateFlow<PremiumInfo?> {
        val flow: Flow<PremiumInfo?> = dataStore.data.map { preferences ->
            SpaceMapper().fromJson(
                PremiumInfo::class.java,
                preferences[PREMIUM_DATA_KEY]
            )
        }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // The initial value is read with flow.first() before returning. WhileSubscribed(0, 0)
        // stops sharing as soon as the last collector leaves and drops the cached replay value.
        val stateFlow = flow.distinctUntilChanged().stateIn(scope, SharingStarted.WhileSubscribed(0, 0), flow.first())
        return stateFlow
    }

    override fun isNotifiedForBackToBasic(): Flow<Boolean> {
        return dataStore.data.map { preferences ->
            preferences[NOTIFIED_FOR_BACK_TO_BASIC_KEY] ?: false
        }
    }

    /**
     * Removes only the premium entry, so the two boolean flags keep their values.
     */
    override suspend fun deletePremiumData() {
        dataStore.edit {
            it.remove(PREMIUM_DATA_KEY)
        }
    }

    override suspend fun clearPremiumGoneDialogShown() {
        dataStore.edit(SubscriptionDataSourceImplSetPremiumGoneDialogShownClosure2(false))
    }

    companion object {
        val PREMIUM_DATA_KEY = stringPreferencesKey("premium_data")
        val PREMIUM_GONE_DIALOG_SHOWN_KEY = booleanPreferencesKey("premium_gone_dialog_shown")
        val NOTIFIED_FOR_BACK_TO_BASIC_KEY = booleanPreferencesKey("notified_for_back_to_basic")
    }
}
