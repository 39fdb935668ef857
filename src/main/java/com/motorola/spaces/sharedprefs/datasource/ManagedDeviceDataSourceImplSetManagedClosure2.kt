/*
 * When invoked, writes the captured managed flag into mutable preferences under the member role
 * key, replacing any earlier value.
 */
package com.motorola.spaces.sharedprefs.datasource

import androidx.datastore.preferences.core.MutablePreferences

internal class ManagedDeviceDataSourceImplSetManagedClosure2(
    private val managed: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ManagedDeviceDataSourceImpl.memberRoleKey] = managed
    }
}
