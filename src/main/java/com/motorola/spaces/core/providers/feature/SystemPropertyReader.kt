/*
 * Reads Android system properties (android.os.SystemProperties, a hidden API, through reflection).
 * Gives an empty string when a property is unset or cannot be read.
 */
package com.motorola.spaces.core.providers.feature

class SystemPropertyReader {

    fun get(key: String): String =
        try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, key) as? String ?: ""
        } catch (e: ReflectiveOperationException) {
            ""
        }
}
