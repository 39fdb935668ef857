// Passes a new push token from the messaging service to whoever waits for it (RemoteManager's device login).
package com.motorola.spaces.manager.service.firebase

class FCMTokenProvider {

    @Volatile
    var listener: TokenListener? = null

    fun onNewToken(token: String) {
        listener?.onNewToken(token)
    }
}
