/*
 * The screen-time settings of this device, loaded before the monitor starts.
 */
package com.motorola.spaces.domain.repository

interface SettingsRepository {

    suspend fun load()
}
