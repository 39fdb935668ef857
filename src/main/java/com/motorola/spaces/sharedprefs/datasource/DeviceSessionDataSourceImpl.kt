/*
 * Keeps one session id in a preferences DataStore, stored encrypted through the cipher. A read
 * decrypts the stored value; if none is stored or decryption yields null, a fresh id is generated,
 * encrypted and saved, and the plain id is returned. Clearing removes the key, so the next read
 * creates a new id.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.motorola.spaces.sharedprefs.datasource.SessionDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.sharedprefs.datasource.UuidGenerator

class DeviceSessionDataSourceImpl(
  deviceStorageDataStore: DataStoreProvider,
  private val pinCipher: PinCipher
) : SessionDataSource, FamilyMemberFlowSource, KoinComponent {

  companion object {
    internal val SESSION_ID_KEY = stringPreferencesKey("session_id")
  }

  private val dataStore: DataStore<Preferences> = deviceStorageDataStore.getDataStore()

  /**
   * Koin resolves this lazily on first use, so a generator must be registered before an id is
   * first needed.
   */
  private val uuidGenerator: UuidGenerator by inject()

  // Stores the encrypted id, but hands back the plain one.
  private suspend fun generateIdAndSaveIt(): String {
    val tempSession = uuidGenerator.generate()
    pinCipher.encrypt(tempSession).also { encryptedTemp ->
      if (encryptedTemp == null) return@also
      dataStore.edit { mutablePreferences ->
        mutablePreferences[SESSION_ID_KEY] = encryptedTemp
      }
    }
    return tempSession
  }

  override suspend fun clean() {
    dataStore.edit { mutablePreferences ->
      mutablePreferences.remove(SESSION_ID_KEY)
    }
  }

  override suspend fun getSessionId(): String {
    return withContext(Dispatchers.IO) {
      // Only the first snapshot is used; a generated id is saved here, so a later call reads it
      // back.
      dataStore.data.map { preferences ->
        var session = preferences[SESSION_ID_KEY]?.let { pinCipher.decrypt(it) }
        if (session == null) session = generateIdAndSaveIt()
        return@map session
      }.first()
    }
  }

}
