/*
 * Keeps usage event counters in a private preferences file that is opened lazily on first access,
 * and can wipe them all.
 */
package com.motorola.spaces.manager.core.checkin

import android.content.Context
import android.content.SharedPreferences

class CheckinDatastore(context: Context) {

    val sharedPrefs: SharedPreferences by lazy {
        context.getSharedPreferences("checkin.local_events", Context.MODE_PRIVATE)
    }

    fun clearAll() {
        sharedPrefs.edit().clear().apply()
    }
}
