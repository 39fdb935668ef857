/*
 * Keeps two tokens: the auth token in AccountStore string prefs, cached in memory, and the family
 * hub token encrypted with PinCipher in a preferences DataStore. Hub token reads go through
 * FamilyHubTokenFlow, which decrypts each stored value. clean resets both through the same update
 * methods.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.motorola.repository.repository.TokenStore
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

internal class ApiTokenDataSourceImpl(
    private val prefs: AccountStore,
    dataStoreProvider: DataStoreProvider,
    internal val cipher: PinCipher,
) : TokenStore, FamilyMemberFlowSource {
    private val dataStore = dataStoreProvider.getDataStore()
    /**
     * Cache for the auth token; null only means prefs have not been read yet.
     */
    private var authToken: String? = null

    override suspend fun clean() {
        updateAuthToken("")
        updateFamilyHubToken("")
    }

    override fun familyHubTokenFlow(): Flow<String?> {
        return FamilyHubTokenFlow(dataStore.data, this)
    }

    override fun getAuthToken(): String {
        if (authToken == null) {
            // A missing key caches "", so later calls never go back to prefs.
            authToken = prefs.getString(AUTH_TOKEN) ?: ""
        }
        return authToken ?: ""
    }

    override suspend fun updateFamilyHubToken(token: String) {
        // When encrypt returns null, nothing is written and the earlier stored value remains.
        cipher.encrypt(token)?.apply {
            dataStore.edit {
                it[FAMILY_HUB_TOKEN_KEY] = this
            }
        }
    }

    /**
     * first() takes only the current snapshot, so this returns once instead of following later
     * changes.
     */
    override suspend fun readFamilyHubToken(): String? = familyHubTokenFlow().first()

    override suspend fun updateAuthToken(token: String) {
        // The cache is set before the IO write, so getAuthToken returns the new token at once.
        authToken = token
        withContext(Dispatchers.IO) {
            prefs.putString(AUTH_TOKEN, token)
        }
    }

    companion object {
        private const val AUTH_TOKEN = "auth_token"
        internal val FAMILY_HUB_TOKEN_KEY = stringPreferencesKey("family_hub_token")
    }
}
