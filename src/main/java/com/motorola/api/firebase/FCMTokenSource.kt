// Drops this device's Firebase Cloud Messaging token so that a new one is made.
package com.motorola.api.firebase

interface FCMTokenSource {
    suspend fun invalidate()
}
