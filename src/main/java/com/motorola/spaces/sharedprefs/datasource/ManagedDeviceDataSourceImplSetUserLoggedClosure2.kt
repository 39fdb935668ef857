/*
 * When invoked, writes the captured logged-in flag to mutable preferences under the member login
 * key, overwriting any previous value.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal class ManagedDeviceDataSourceImplSetUserLoggedClosure2(
    private val userLogged: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ManagedDeviceDataSourceImpl.memberLoginKey] = userLogged
    }
}
