/*
 * The push token this device last sent: cleared after a new login or when the server has another one, so that
 * the next token is sent again.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.sharedprefs.datasource.FcmTokenSource

class SessionCache(private val tokenSource: FcmTokenSource) {

    suspend fun clear() = tokenSource.clearFCMToken()
}
