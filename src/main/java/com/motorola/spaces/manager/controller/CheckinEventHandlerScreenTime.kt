// The check-in parts the space timer adds its minutes through: whether check-in is on, and its store's preferences.
package com.motorola.spaces.manager.controller

import com.motorola.spaces.manager.core.checkin.CheckinDatastore
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import android.content.SharedPreferences
import org.koin.java.KoinJavaComponent

internal fun CheckinEventHandler.isCheckinEnabled(): Boolean? = refreshMetricsEnabled()

internal val CheckinEventHandler.datastore: CheckinDatastore
    get() = KoinJavaComponent.get(CheckinDatastore::class.java)

internal val CheckinDatastore.preferences: SharedPreferences
    get() = sharedPrefs
