// The optional long of a push message's JSON: null when the key is absent or null.
package com.motorola.spaces.manager.service.firebase.parser

import org.json.JSONObject

fun JSONObject.optLongOrNull(name: String): Long? =
    if (has(name) && !isNull(name)) optLong(name) else null
