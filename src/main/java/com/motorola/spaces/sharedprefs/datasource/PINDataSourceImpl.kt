/*
 * Stores a PIN in preferences from the provider's DataStore, encrypting on write and decrypting on
 * read through the supplied cipher. Updates and removal are DataStore edits run on the IO
 * dispatcher. Reads take the first emission of the data flow, so each call returns a single
 * current value and does not observe later changes.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import com.motorola.spaces.sharedprefs.datasource.PinLocalDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

internal class PINDataSourceImpl(
    provider: DataStoreProvider,
    private val cipher: PinCipher,
) : PinLocalDataSource, FamilyMemberFlowSource {

    companion object {
        val pinKey = stringPreferencesKey("PIN")
    }
    private val dataStore: DataStore<Preferences> = provider.getDataStore()

    override fun release() {
        // no-op
    }

    /**
     * Clearing only removes the PIN key.
     */
    override suspend fun clear() = clearPin()

    override suspend fun clearPin() {
        withContext(Dispatchers.IO) {
            dataStore.edit { preferences ->
                preferences.remove(pinKey)
            }
        }
    }

    override suspend fun getPIN() = dataStore.data
        .map {
            // Returns null when no PIN is stored; otherwise the stored string goes to the cipher.
            it[pinKey]?.let { pin -> cipher.decrypt(pin) }
        }.first()

    override suspend fun updatePIN(pin: String) {
        withContext(Dispatchers.IO) {
            val eEncryptedPIN = cipher.encrypt(pin)

            // If encryption yields null, no edit happens and any previously stored PIN stays.
            eEncryptedPIN?.let { ePin ->
                dataStore.edit { preferences ->
                    preferences[pinKey] = ePin
                }
            }
        }
    }
}
