/*
 * Writes a captured app list into mutable preferences under the timer list key when invoked.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal class ManagedDeviceDataSourceImplSetAppsListTimerClosure3(
    private val appsList: List<String>
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Any earlier value under this key is replaced, and duplicate names collapse into one
        // entry of the set.
        preferences[ManagedDeviceDataSourceImpl.appsTimerListKey] = appsList.toSet()
    }
}
