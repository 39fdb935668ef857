// A new daily limit, bonus or bedtime pushed by the family hub: the engine fetches its screen time or bedtimes again, so the monitor follows them.
package com.motorola.spaces.bedrock.screentime.repository

import com.motorola.spaces.core.extensions.coroutineErrorHandler
import com.motorola.spaces.domain.repository.SettingsRepository
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.parser.FCMAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ScreenTimePushSubscriber(
    private val repository: ScreenTimeRepository,
    private val settingsRepository: SettingsRepository,
) : FCMEventSubscriber {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onAction(action: FCMAction) {
        if (action is FCMAction.SetScreenTime || action is FCMAction.SetBonusTime) {
            scope.launch(coroutineErrorHandler) { repository.loadScreenTimeData() }
        } else if (action is FCMAction.SetBedTime || action is FCMAction.DeleteBedTime) {
            scope.launch(coroutineErrorHandler) { settingsRepository.load() }
        }
    }
}
