package com.motorola.api.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import com.motorola.api.firebase.FCMTokenApi
import com.motorola.api.firebase.FCMTokenSource

/**
 * Implementation of FCM token management using Firebase Messaging.
 *
 * Responsibilities:
 * - Handle FCM token registration and retrieval
 * - Manage token validation and regeneration
 * - Implement token invalidation mechanisms
 */
class FCMTokenApiImpl : FCMTokenApi, FCMTokenSource {

    private val mutex = Mutex()
    override suspend fun getFCMToken(): String? {
        // When the current token is no longer valid it is deleted and a new one is fetched.
        return if (!isCurrentTokenValid()) {
            generateNewToken()
        } else {
            getRegisteredToken()
        }
    }

    suspend fun generateNewToken(): String? {
        invalidateToken()
        return getRegisteredToken()
    }

    override suspend fun invalidate() {
        invalidateToken()
    }

    private suspend fun getRegisteredToken(): String? {
        return mutex.withLock {
            try {
                FirebaseMessaging.getInstance().token.await()
            } catch (e: Exception) {
                Log.e("SP.Spaces", "Could not retrieve token.", e)
                null
            }
        }
    }

    private suspend fun invalidateToken() {
        mutex.lock()
        try {
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
                // The lock is released only once the deletion has completed, so no "getToken()"
                // call runs in between.
                mutex.unlock()
            }
        } catch (e: IllegalStateException) { // Deletion could not be started, so release the lock here.
            Log.e("SP.Spaces", "invalidateCurrentToken, unable to reset token on Firebase: error=${e.message}")
            mutex.unlock()
        }
    }

    private suspend fun isCurrentTokenValid(): Boolean {
        val callbackFlow = callbackFlow {
            val timeoutCoroutine = CoroutineScope(Dispatchers.IO)
            FirebaseMessaging.getInstance().subscribeToTopic("test")
                .addOnCompleteListener { task ->
                    trySend(task.isSuccessful)
                    close()
                }

            // Reports an invalid token if Firebase does not answer within 30 seconds.
            timeoutCoroutine.launch {
                delay(30000L)
                trySendBlocking(false)
                close()
            }

            awaitClose { timeoutCoroutine.cancel() }
        }

        return callbackFlow.first()
    }
}
