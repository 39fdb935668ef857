/*
 * An app on a managed member's device as the family hub lists it: whether it is blocked or hidden,
 * and its daily limit and use in minutes.
 */
package com.motorola.spaces.domain.model.remote

data class ManagedApp(
    val appId: Long,
    val packageName: String,
    val appName: String,
    val icon: String?,
    val blocked: Boolean,
    val systemApp: Boolean,
    val isHidden: Boolean,
    val screenTimeLimit: Long,
    val usageTime: Long
) {
    /** The daily limit in minutes; 0 when the app has none. */
    val limitMinutes: Long
        get() = screenTimeLimit
}
