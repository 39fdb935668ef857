// A new daily limit or bonus pushed by the family hub: the engine fetches its screen time again, so the running countdown follows it.
package com.motorola.spaces.bedrock.screentime.repository

import com.motorola.spaces.core.extensions.coroutineErrorHandler
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.parser.FCMAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ScreenTimePushSubscriber(private val repository: ScreenTimeRepository) : FCMEventSubscriber {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onAction(action: FCMAction) {
        if (action is FCMAction.SetScreenTime || action is FCMAction.SetBonusTime) {
            scope.launch(coroutineErrorHandler) { repository.loadScreenTimeData() }
        }
    }
}
