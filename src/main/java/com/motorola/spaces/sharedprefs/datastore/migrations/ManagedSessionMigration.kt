/*
 * Moves the legacy session id, FCM token and family hub token from the account store into the
 * preferences DataStore under each data source's key. Any one of the three being present triggers
 * the migration. Each is then copied on its own, skipping any absent or undecryptable value, and
 * cleanUp deletes all three legacy entries afterwards.
 */
package com.motorola.spaces.sharedprefs.datastore.migrations

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

import com.motorola.spaces.sharedprefs.datasource.ApiTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.DeviceSessionDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FirebaseTokenDataSourceImpl

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.datasource.PinCipher

class ManagedSessionMigration : DataMigration<Preferences>, KoinComponent {

  private val tokenStore: AccountStore by inject()
  private val tokenCipher: PinCipher by inject()

  override suspend fun shouldMigrate(currentData: Preferences): Boolean {
    return tokenStore.getString("session_id") != null ||
            tokenStore.getString("fcm_token") != null ||
            tokenStore.getString("family_hub_token") != null
  }

  // The stores decrypt what they read: a token the cipher can read moves as the cipher text it is.
  private fun readToken(key: String): String? {
    val encrypted = tokenStore.getString(key)
    // Example: a stored value that decrypts is returned unchanged; one for which decrypt returns
    // null gives null, so migrate leaves that key unset.
    return encrypted?.takeIf { tokenCipher.decrypt(it) != null }
  }

  override suspend fun migrate(currentData: Preferences): Preferences {
    val preferences = currentData.toMutablePreferences()

    readToken("session_id")?.let {
      preferences[DeviceSessionDataSourceImpl.SESSION_ID_KEY] = it
    }
    readToken("fcm_token")?.let {
      preferences[FirebaseTokenDataSourceImpl.TOKEN_KEY] = it
    }
    readToken("family_hub_token")?.let {
      preferences[ApiTokenDataSourceImpl.FAMILY_HUB_TOKEN_KEY] = it
    }

    return preferences.toPreferences()
  }

  /**
   * Deletes all three keys, including tokens that readToken rejected, so those are not kept
   * anywhere.
   */
  override suspend fun cleanUp() {
    tokenStore.remove("session_id")
    tokenStore.remove("fcm_token")
    tokenStore.remove("family_hub_token")
  }

}
