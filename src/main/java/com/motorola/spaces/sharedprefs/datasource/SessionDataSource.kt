/*
 * This device's session id, made on first use and kept until the session is cleaned.
 */
package com.motorola.spaces.sharedprefs.datasource

interface SessionDataSource {

    suspend fun getSessionId(): String
}
