/*
 * Relaunches the home screen in a cleared task when the observed session state goes from Running
 * to Stopped. It reads and updates the shared wasLoggedOut flag on MonitorLogout.
 */
package com.motorola.spaces.presentation.ui.home.usecase

import android.content.Context
import android.content.Intent
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.domain.usecase.remote.SyncState as AuthState
import kotlinx.coroutines.flow.FlowCollector

class LogoutEmitter<T>(private val logout: MonitorLogout) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val context: Context = logout.context
        // The cast throws ClassCastException if the flow emits anything other than a SyncState.
        val authState = value as AuthState

        // Restart the home screen in a fresh task when a logged-in session ends
        if (logout.wasLoggedOut && authState == AuthState.Stopped) {
            // NEW_TASK lets this start from a non-activity context, and CLEAR_TASK drops the
            // activities already in the task.
            val toHome = Intent(
                context,
                HomeContainerActivity::class.java
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("user_logout", true)
            context.startActivity(toHome)
        }

        // The flag is updated after the check, so each emission is compared with the one before
        // it. Any state other than Running clears it.
        logout.wasLoggedOut = (authState == AuthState.Running)
    }

}
