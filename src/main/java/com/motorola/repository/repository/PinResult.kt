// The master PIN as PIN recovery gets it: the PIN and when it expires, no connection, or a failure.
package com.motorola.repository.repository

sealed class PinResult {
    data class PinResultSuccess(val pin: String, val expirationTime: Long) : PinResult()
    object PinResultError : PinResult()
    object PinResultFailure : PinResult()
}
