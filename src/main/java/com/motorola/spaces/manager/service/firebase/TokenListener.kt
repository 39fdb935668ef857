// Told of the push token the messaging service hands out next.
package com.motorola.spaces.manager.service.firebase

fun interface TokenListener {
    fun onNewToken(token: String)
}
