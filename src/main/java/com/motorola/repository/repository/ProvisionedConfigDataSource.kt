/*
 * The managed configuration the device-policy app sets for this app (its application restrictions "user",
 * "password" and "device_id", declared in res/xml/app_restrictions.xml): read again on each change, and the
 * configured ones (a user and a password) handed on.
 */
package com.motorola.repository.repository

import android.content.Context
import android.content.RestrictionsManager
import com.motorola.repository.model.ManagedConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart

class ProvisionedConfigDataSource(private val context: Context) {

    private val configurations = MutableStateFlow<ManagedConfiguration?>(null)

    fun fetchConfigurations() {
        val restrictions = context.getSystemService(RestrictionsManager::class.java).applicationRestrictions
        val user = restrictions.getString(KEY_USER).orEmpty()
        val password = restrictions.getString(KEY_PASSWORD).orEmpty()
        val deviceId = restrictions.get(KEY_DEVICE_ID)?.toString()?.toLongOrNull() ?: 0L
        configurations.value = ManagedConfiguration(user.isNotEmpty() && password.isNotEmpty(), user, password, deviceId)
    }

    fun observeConfigurations(): Flow<ManagedConfiguration> =
        configurations.onStart { fetchConfigurations() }.filterNotNull().filter { it.isConfigured }

    private companion object {
        const val KEY_USER = "user"
        const val KEY_PASSWORD = "password"
        const val KEY_DEVICE_ID = "device_id"
    }
}
