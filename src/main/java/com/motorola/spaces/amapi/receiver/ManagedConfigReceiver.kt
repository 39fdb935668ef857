/*
 * Reloads managed configurations whenever one of three restriction-change broadcasts arrives, and
 * ignores every other action. goAsync keeps the broadcast open while a coroutine on the IO
 * dispatcher runs the repository update, then finishes the pending result.
 */
package com.motorola.spaces.amapi.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.motorola.spaces.core.extensions.debug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ConfigRepository

class ManagedConfigReceiver: BroadcastReceiver(), KoinComponent {

    private val configRepository: ConfigRepository by inject()

    /**
     * SupervisorJob keeps one failed refresh from cancelling later launches in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        when(val action = intent.action) {
            ACTION_VENDING_RESTRICTIONS_CHANGE_INITIATED,
            ACTION_VENDING_RESTRICTIONS_CHANGED,
            Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED -> {
                // Without goAsync, the system would treat the broadcast as handled as soon as
                // onReceive returns, even though the IO work is still running.
                val pendingResult = goAsync()
                debug { "Managed configurations updated. action=$action" }
                scope.launch {
                    configRepository.updateManagedConfigurations()
                    pendingResult.finish()
                }
            }
        }
    }

    private companion object {
        const val ACTION_VENDING_RESTRICTIONS_CHANGE_INITIATED =
            "com.android.vending.APPLICATION_RESTRICTIONS_CHANGE_INITIATED"
        const val ACTION_VENDING_RESTRICTIONS_CHANGED =
            "com.android.vending.APPLICATION_RESTRICTIONS_CHANGED"
    }
}
