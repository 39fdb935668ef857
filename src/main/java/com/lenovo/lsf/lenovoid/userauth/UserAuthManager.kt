// Starts the account authenticator's screens for the Lenovo ID library.
package com.lenovo.lsf.lenovoid.userauth

import android.content.Context
import android.content.Intent

class UserAuthManager private constructor() {
    fun startActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    companion object {
        private val instance = UserAuthManager()

        @JvmStatic
        fun getInstance(): UserAuthManager = instance
    }
}
