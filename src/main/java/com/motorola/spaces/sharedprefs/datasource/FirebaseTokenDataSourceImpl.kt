/*
 * Keeps one FCM token in a Preferences DataStore under a single string key, encrypting it on write
 * and decrypting it on read through the injected cipher. Writes and removals each go through edit,
 * and reads take one snapshot of the store's data flow.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.motorola.spaces.sharedprefs.datasource.FcmTokenSource
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

class FirebaseTokenDataSourceImpl(
    provider: DataStoreProvider,
    private val cipher: PinCipher
) : FcmTokenSource, FamilyMemberFlowSource {
    private val dataStore = provider.getDataStore()

    companion object {
        // Clear, set and get all use this one key, so renaming it would leave tokens stored under
        // the old name unreachable.
        internal val TOKEN_KEY = stringPreferencesKey("fcm_token")
    }

    override suspend fun clearFCMToken() {
        dataStore.edit {
            it.remove(TOKEN_KEY)
        }
    }

    // The token is stored encrypted; a missing token or a failed encryption clears the stored value.
    override suspend fun setFCMTokenSent(token: String?) {
        token?.let {
            cipher.encrypt(token)
        }?.let { data ->
            dataStore.edit {
                it[TOKEN_KEY] = data
            }
        } ?: run {
            dataStore.edit {
                it.remove(TOKEN_KEY)
            }
        }
    }

    override suspend fun getFCMTokenSent(): String? {
        // first() returns the current snapshot and then stops collecting, so callers get one value
        // and do not see later changes.
        return dataStore.data.map {
            val data = it[TOKEN_KEY]
            if (data != null) {
                cipher.decrypt(data)
            } else {
                null
            }
        }.first()
    }
}
