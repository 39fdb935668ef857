/*
 * Writes one premium info object into a DataStore preferences edit as a JSON string from a new
 * Gson instance, replacing any value already under the premium data key.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

import com.google.gson.Gson

import com.motorola.repository.model.PremiumInfo

// Edit block that stores the premium info serialized as JSON.
internal class SubscriptionDataSourceImplUpdatePremiumDataClosure3(
  private val premiumInfo: PremiumInfo
) : suspend (MutablePreferences) -> Unit {

  override suspend fun invoke(preferences: MutablePreferences) {
    preferences.set(SubscriptionDataSourceImpl.PREMIUM_DATA_KEY, Gson().toJson(premiumInfo))
  }
}
