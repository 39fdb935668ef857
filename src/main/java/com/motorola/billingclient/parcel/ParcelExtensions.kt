/*
 * Carries any object across a Parcel as two strings, the class's canonical name and then its Gson
 * JSON, and rebuilds it by loading that class by name and parsing the JSON into it. Reads must
 * mirror writes in order on the same parcel; a null value, a missing string or a failure on either
 * side yields null, and failures are logged.
 */
package com.motorola.billingclient.parcel

import com.google.gson.Gson

import android.os.Parcel
import android.util.Log

object ParcelExtensions {
    private const val ERROR_MARK = "com.motorola.billingclient.parcel.ParcelExtensions.ERROR_MARK"
    private const val NULL_MARK = "com.motorola.billingclient.parcel.ParcelExtensions.NULL_MARK"
    private const val TAG = "ParcelExtensions"
    private val gson = Gson()

    @JvmName("readJsonAny")
    fun Parcel.readJson(): Any? = readJson(this)

    @JvmName("readJsonAs")
    fun <T> Parcel.readJson(): T? = readJson(this) as T?

    fun readJson(parcel: Parcel): Any? {
        val className = parcel.readString() ?: ERROR_MARK
        val jsonText = parcel.readString() ?: ERROR_MARK
        // A missing string becomes ERROR_MARK, and a null value or failed conversion was written
        // as NULL_MARK, so each case reads back as null.
        if (jsonText == NULL_MARK || className == NULL_MARK || jsonText == ERROR_MARK || className == ERROR_MARK) {
            return null
        }
        return runCatching { gson.fromJson(jsonText, Class.forName(className)) }
            .onFailure { Log.d(TAG, "Failed to parse $className from $jsonText", it) }
            .getOrNull()
    }

    @JvmName("writeJsonTo")
    fun Parcel.writeJson(value: Any?) = writeJson(this, value)

    fun writeJson(parcel: Parcel, value: Any?) {
        val className = value?.javaClass?.canonicalName ?: NULL_MARK
        val jsonText = runCatching { gson.toJson(value) }
            .onFailure { Log.d(TAG, "Error converting $className to json: $it", it) }
            .getOrNull()
        parcel.writeString(className)
        parcel.writeString(jsonText ?: NULL_MARK)
    }
}
