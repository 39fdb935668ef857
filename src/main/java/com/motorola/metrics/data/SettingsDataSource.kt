/*
 * Keeps app settings, namely the environment name and a logging flag, in the private
 * "settings_preference" file and holds one in-memory SettingsListener. Writes are launched on a
 * background IO scope and are not awaited. Reads happen through the exposed SharedPreferences.
 * Callers share one instance through getInstance, which keeps the first instance it creates.
 */
package com.motorola.metrics.data

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.motorola.metrics.models.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SettingsDataSource(context : Context) {
    companion object {
        var instance: SettingsDataSource? = null

        fun getInstance(context: Context): SettingsDataSource =
            instance ?: SettingsDataSource(context).also { instance = it }
    }

    /**
     * Lazy, so the preferences file is first opened when a method touches it.
     */
    private val sharedPref by lazy { context.getSharedPreferences("settings_preference", MODE_PRIVATE) }
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /******************************************************************
     * Environment
     ******************************************************************/

    private var environmentCache: SettingsListener? = null

    @JvmName("sharedPreferences")
    fun getSharedPref(): android.content.SharedPreferences = sharedPref

    fun setEnvironmentCache(listener: SettingsListener) {
        environmentCache = listener
    }

    /**
     * setEnvironmentCache must be called first, or the !! throws a NullPointerException.
     */
    fun getEnvironmentCache(): SettingsListener = environmentCache!!

    fun saveEnvironment(env: Environment) {
        scope.launch {
            // Stores the enum constant's name, not its ordinal.
            sharedPref.edit().putString("environment", env.name).apply()
        }
    }

    /******************************************************************
     * Logging
     ******************************************************************/

    fun saveIsLoggingEnabled(isLoggingEnabled: Boolean) {
        scope.launch {
            sharedPref.edit().putBoolean("logging_enabled", isLoggingEnabled).apply()
        }
    }
}
