/*
 * The Firebase token last sent to the server.
 */
package com.motorola.spaces.sharedprefs.datasource

interface FcmTokenSource {

    suspend fun clearFCMToken()

    suspend fun setFCMTokenSent(token: String?)

    suspend fun getFCMTokenSent(): String?
}
