/*
 * Play Store name and icon of an app as the local cache hands them out, with the time they were fetched.
 */
package com.motorola.database.model

data class AppInfoLocal(
    val name: String,
    val packageName: String,
    val iconUrl: String,
    val lastUpdated: Long,
)
