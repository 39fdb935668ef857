/*
 * Stores a captured list of app names in mutable preferences when invoked.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal class ManagedDeviceDataSourceImplSetAllowedAppsClosure2(
    private val allowedApps: List<String>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // toSet drops duplicates and order, so a list [a, a, b] is stored as {a, b}.
        preferences[ManagedDeviceDataSourceImpl.appsAllowedListKey] = allowedApps.toSet()
    }
}
