// Receives a token (the uuid) pushed to the device.
package com.motorola.repository.api.interceptor.session

interface TokenObserver {
    fun onNewToken(token: String)
}
