/*
 * Holds one date string and, when invoked, writes it under the date-before-shutdown key,
 * overwriting any earlier value.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal class ManagedScreenTimeDataSourceImplSetDateBeforeShutdownClosure2(
    private val date: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ManagedScreenTimeDataSourceImpl.dateBeforeShutdownKey] = date
    }
}
