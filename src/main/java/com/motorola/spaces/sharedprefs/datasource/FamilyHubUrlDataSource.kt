/*
 * The family hub address this device talks to.
 */
package com.motorola.spaces.sharedprefs.datasource

interface FamilyHubUrlDataSource {

    suspend fun clearUrl()

    suspend fun saveUrl(url: String)

    fun get(): String?
}
