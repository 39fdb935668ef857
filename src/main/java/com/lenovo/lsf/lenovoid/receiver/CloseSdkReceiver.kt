// Finishes a Lenovo ID screen when the local MOTOID_LOGIN_FINISHED broadcast says the login flow ended.
package com.lenovo.lsf.lenovoid.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CloseSdkReceiver(private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "MOTOID_LOGIN_FINISHED" && !activity.isFinishing) {
            activity.finish()
        }
    }
}
