// Gives this device's Firebase Cloud Messaging token.
package com.motorola.api.firebase

interface FCMTokenApi {
    suspend fun getFCMToken(): String?
}
