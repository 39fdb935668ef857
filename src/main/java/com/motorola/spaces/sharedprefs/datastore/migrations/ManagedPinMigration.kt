/*
 * Moves a legacy account-store PIN into the preferences DataStore under the PIN data source's key.
 * shouldMigrate checks the legacy store, migrate copies the PIN only if the cipher can decrypt it,
 * and cleanUp then deletes the legacy entry.
 */
package com.motorola.spaces.sharedprefs.datastore.migrations

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

import com.motorola.spaces.sharedprefs.datasource.PINDataSourceImpl

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.datasource.PinCipher

class ManagedPinMigration : DataMigration<Preferences>, KoinComponent {

  private val pinStore: AccountStore by inject()
  private val pinCipher: PinCipher by inject()

  override suspend fun shouldMigrate(currentData: Preferences): Boolean {
    return pinStore.getString("PIN") != null
  }

  override suspend fun migrate(currentData: Preferences): Preferences {
    val preferences = currentData.toMutablePreferences()

    val oldPin = pinStore.getString("PIN")
    if (oldPin != null) {
      // PINDataSourceImpl decrypts what it reads: a PIN the cipher can read moves as its cipher text.
      pinCipher.decrypt(oldPin)?.also { decryptedPin ->
        preferences[PINDataSourceImpl.pinKey] = oldPin
      }
    }

    return preferences.toPreferences()
  }

  /**
   * Runs after the migrated data is saved and deletes the legacy PIN whether or not it was copied,
   * so an undecryptable PIN is not carried over.
   */
  override suspend fun cleanUp() {
    pinStore.remove("PIN")
  }

}
