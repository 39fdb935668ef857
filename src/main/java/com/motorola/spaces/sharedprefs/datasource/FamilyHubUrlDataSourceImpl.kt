/*
 * Keeps one hub URL string in a preferences DataStore under a single key. Suspend methods write or
 * remove it, while get reads it by blocking the calling thread. get returns null both when no URL
 * is stored and when the read times out.
 */
package com.motorola.spaces.sharedprefs.datasource

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource

class FamilyHubUrlDataSourceImpl(
    provider: DataStoreProvider,
) : FamilyHubUrlDataSource, FamilyMemberFlowSource {

    private val dataStore = provider.getDataStore()

    override suspend fun clearUrl() {
        dataStore.edit { prefs ->
            prefs.remove(hubUrlKey)
        }
    }

    /**
     * A value such as "a/b" is stored as "a/b/", and "a/b/" is stored unchanged.
     */
    override suspend fun saveUrl(url: String) {
        // Stored URL always ends with a slash
        val hubUrl = if (!url.endsWith("/"))
            "$url/"
        else
            url

        dataStore.edit { prefs ->
            prefs[hubUrlKey] = hubUrl
        }
    }

    override fun get(): String? {
        // Blocking read, given up after one second
        return runBlocking {
            try {
                withTimeout(1000) {
                    // first() takes only the current snapshot, so collection stops after one
                    // emission instead of following later edits.
                    dataStore.data.map { preferences ->
                        preferences[hubUrlKey]
                    }.first()
                }
            } catch (e: TimeoutCancellationException) {
                // Other exceptions from the DataStore read are not caught here.
                Log.e("SP.Spaces", "Could not retrieve fh url in time.")
                null
            }
        }
    }

    private companion object {
        /**
         * All three methods use this one key, so clearUrl removes exactly what saveUrl writes.
         */
        val hubUrlKey = stringPreferencesKey("hub_url")
    }

}
