// Plain shared preferences of the Lenovo ID library (device id, portrait version, nickname, gender).
package com.lenovo.lsf.lenovoid.utility

import android.content.Context

class PreferencesHelper(context: Context) {
    private val prefs = context.getSharedPreferences("lenovoid_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun put(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
