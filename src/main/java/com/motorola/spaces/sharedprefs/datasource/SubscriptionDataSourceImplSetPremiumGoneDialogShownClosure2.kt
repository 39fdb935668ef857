package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

// Edit block that stores whether the "premium gone" dialog has been shown.
internal class SubscriptionDataSourceImplSetPremiumGoneDialogShownClosure2(
  private val dialogShown: Boolean
) : suspend (MutablePreferences) -> Unit {

  override suspend fun invoke(preferences: MutablePreferences) {
    preferences.set(SubscriptionDataSourceImpl.PREMIUM_GONE_DIALOG_SHOWN_KEY, dialogShown)
  }
}
