/*
 * The device's push (FCM) token as the pairing and session code see it: the token the
 * messaging service hands out now, and the copy the app last saved and sent to the family hub.
 */
package com.motorola.repository.api.interceptor.session

interface PairingStore {

    /** The token the messaging service gives now, or null when it cannot be had. */
    suspend fun fetchToken(): String?

    /** The token the app saved last. */
    suspend fun loadLocalToken(): String?

    suspend fun saveToken(token: String)

    suspend fun fetchFcmToken(): String? = fetchToken()

    suspend fun fetchRemoteToken(): String? = fetchToken()

    suspend fun getFcmToken(): String? = fetchToken()

    /** Asks for a token; a provisioned device then waits for the uuid pushed to it. */
    suspend fun requestUuid(): String? = fetchToken()

    suspend fun saveFcmToken(token: String) = saveToken(token)

    suspend fun updateFcmToken(token: String) = saveToken(token)
}
