// Sends the spaces repository's broadcasts (e.g. "remove_moto_space" with the space id) from the app.
package com.motorola.repository.repository

import android.content.Context
import android.content.Intent
import android.os.Bundle

class BroadcastSender(private val context: Context) {
    fun send(bundle: Bundle, action: String) {
        context.sendBroadcast(Intent(action).putExtras(bundle))
    }
}
