/*
 * The JSON reader the shared-prefs stores call: Gson's fromJson with the class first; null text reads as null.
 */
package com.motorola.spaces.sharedprefs.datasource

import com.google.gson.Gson

fun <T> Gson.fromJson(type: Class<T>, json: String?): T? = json?.let { fromJson(it, type) }
