/*
 * Turns the DataStore preferences stream into a stream of the family hub token, decrypting each
 * stored value with the owner's cipher.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the decrypted family hub token, or null when none is stored.
internal class FamilyHubTokenFlow(
    private val upstream: Flow<Preferences>,
    private val owner: ApiTokenDataSourceImpl
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each preferences emission yields one item, even when only other keys changed, so repeats
        // are possible.
        upstream.collect {
            collector.emit(
                it[ApiTokenDataSourceImpl.FAMILY_HUB_TOKEN_KEY]?.let { enc ->
                    owner.cipher.decrypt(enc)
                },
            )
        }
    }
}
