// The push token as the pairing and session code read it (the PairingStore): Firebase Messaging's current
// token, and the copy last sent to the family hub, kept in the shared prefs' FCM token store.
package com.motorola.repository.api.interceptor.session

import com.google.firebase.messaging.FirebaseMessaging
import com.motorola.spaces.sharedprefs.datasource.FcmTokenSource
import kotlinx.coroutines.tasks.await

class PairingStoreImpl(private val tokenSource: FcmTokenSource) : PairingStore {

    override suspend fun fetchToken(): String? = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()

    override suspend fun loadLocalToken(): String? = tokenSource.getFCMTokenSent()

    override suspend fun saveToken(token: String) = tokenSource.setFCMTokenSent(token)
}
