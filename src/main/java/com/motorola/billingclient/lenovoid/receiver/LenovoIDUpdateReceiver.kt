/*
 * Receives account broadcasts for profile, avatar and authentication status changes and forwards
 * each one to the LenovoIDBroadcastListener obtained for the application. onReceive first stops on
 * a null context, an application context that is not an Application, or a null intent. It then
 * logs every extra as JSON through the shared converter and dispatches on the action, sending the
 * auth action through handleActionLenovoIdAuth, which reads the status extra. The companion's
 * intentFilter lists the same three actions that onReceive dispatches on.
 */
package com.motorola.billingclient.lenovoid.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.motorola.billingclient.lenovoid.listeners.LenovoIDBroadcastListener
import com.google.gson.Gson as JsonConverter

class LenovoIDUpdateReceiver : BroadcastReceiver() {
    /**
     * Here we listen to LenovoID broadcasts.
     */
    @Suppress("KotlinConstantConditions")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            Log.e(TAG, "Context receiving Broadcast is null")
            return
        }
        // The listener lookup needs an Application, so an application context of another type ends
        // here with a log instead of failing on a hard cast.
        val application = context.applicationContext as? Application
        if (application == null) {
            Log.e(TAG, "Could not get current lenovo ID broadcast listener")
            return
        }
        if (intent == null) {
            Log.e(TAG, "Received broadcast with null intent.")
            return
        }
        // Fetched before the action is checked, so the lookup runs even for an action that ends in
        // the else branch.
        val receiver = LenovoIDBroadcastListener.getLenovoIdBroadcastListener(application)
        // Debug log the broadcast and the intent extras
        Log.d(TAG, "Received a LenovoID broadcast $intent")
        intent.extras?.let {
            Log.d(TAG, "Lenovo Broadcast received the following extras: ")
            for (key in it.keySet()) {
                val value = it[key]
                if (value != null) {
                    // A null value skips conversion and gets only the no-value warning. A failed
                    // conversion logs a warning and, since getOrNull is then null, also falls
                    // through to the no-value warning. A successful one, such as a String extra
                    // abc serialised as a quoted JSON string, is logged and the loop continues.
                    val json = runCatching { gson.toJson(value) }
                    json.exceptionOrNull()?.let { error ->
                        Log.w(TAG, "Extra key \"$key\" with error: $error", error)
                    }
                    if (!json.isFailure) {
                        Log.d(TAG, "Extra key \"$key\" with value: ${json.getOrNull()}")
                    }
                    if (json.getOrNull() != null) {
                        continue
                    }
                }
                Log.w(TAG, "Extra key \"$key\" with no value.")
            }
        } ?: Log.d(TAG, "No extras")
        val action = intent.action
        when (action) {
            ACTION_PROFILE_CHANGE -> {
                Log.d(TAG, "Received lenovoID profile change broadcast")
                receiver.onProfileChangeBroadcast()
                return
            }
            ACTION_AVATAR_CHANGE -> {
                Log.d(TAG, "Received lenovoID avatar change broadcast")
                receiver.onAvatarChangeBroadcast()
                return
            }
            ACTION_LENOVO_ID_AUTH -> {
                Log.d(TAG, "Received lenovoId auth broadcast")
                handleActionLenovoIdAuth(intent, receiver)
                return
            }
            else -> Log.w(TAG, "Action not expected $action")
        }
    }

    private fun handleActionLenovoIdAuth(intent: Intent, receiver: LenovoIDBroadcastListener) {
        // A missing extra gives null and, like any status other than the two constants, only logs
        // a warning; LOGIN_STATUS_ONLINE is logged but calls nothing, so only LOGIN_STATUS_OFFLINE
        // reaches onLogoutBroadcast.
        val loginStatus = intent.getStringExtra(EXTRA_LENOVO_ID_STATUS)
        when (loginStatus) {
            LOGIN_STATUS_OFFLINE -> {
                Log.i(TAG, "Received lenovoId logout broadcast")
                receiver.onLogoutBroadcast()
                return
            }
            LOGIN_STATUS_ONLINE -> {
                Log.i(TAG, "Received lenovoId login broadcast")
                return
            }
            else -> Log.w(TAG, "Not handled status $loginStatus")
        }
    }

    companion object {
        private const val TAG = "LenovoIDUpdateReceiver"

        const val ACTION_PROFILE_CHANGE = "com.lenovo.lsf.MOTOID_PROFILE_CHANGED"
        const val ACTION_AVATAR_CHANGE = "com.lenovo.lsf.MOTOID_PORTRAIT_CHANGE"
        const val ACTION_LENOVO_ID_AUTH = "com.motorola.account.LENOVOUSER_STATUS"

        const val EXTRA_LENOVO_ID_STATUS = "status"
        const val LOGIN_STATUS_OFFLINE = "1"
        const val LOGIN_STATUS_ONLINE = "2"

        /**
         * One converter in the companion, shared by every receiver instance and used only for
         * logging extras.
         */
        private val gson = JsonConverter()

        val intentFilter =
            IntentFilter().apply {
                addAction(ACTION_PROFILE_CHANGE)
                addAction(ACTION_AVATAR_CHANGE)
                addAction(ACTION_LENOVO_ID_AUTH)
            }
    }
}
