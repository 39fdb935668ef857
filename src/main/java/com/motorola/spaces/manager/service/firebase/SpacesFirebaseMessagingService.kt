// The app's push-message service: hands each message to FCMMessageParser and what it asks for to every FCMEventSubscriber; a new token goes to whoever waits for it and to the server.
package com.motorola.spaces.manager.service.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.motorola.spaces.manager.service.firebase.parser.FCMMessageParser
import com.motorola.spaces.manager.worker.fcm.FirebaseWorkEnqueueImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SpacesFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onMessageReceived(message: RemoteMessage) {
        val json = JSONObject(message.data as Map<*, *>).toString()
        scope.launch { handleMessage(json) }
    }

    suspend fun handleMessage(message: String) {
        val action = get<FCMMessageParser>().parse(message)
        Log.i("SP.Spaces", "FCM message: ${action::class.simpleName}")
        getKoin().getAll<FCMEventSubscriber>().forEach { it.onAction(action) }
    }

    override fun onNewToken(token: String) {
        get<FCMTokenProvider>().onNewToken(token)
        get<FirebaseWorkEnqueueImpl>().enqueue()
    }
}
