/*
 * Starts one coroutine on the main dispatcher that seeds wasLoggedOut from the repository. It then
 * feeds every session state into a LogoutEmitter, which shares this object's context and flag.
 */
package com.motorola.spaces.presentation.ui.home.usecase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.AuthRepository

class MonitorLogout(
    val context: Context,
    private val sessionRepository: AuthRepository
) {

    private var started = false

    var wasLoggedOut = false
    fun startMonitoring() {
        // Later calls return here, so only one collector is launched.
        if (started) {
            return
        }

        started = true

        // Collection runs on the main thread, so the emitter's startActivity and flag writes
        // happen there too.
        CoroutineScope(Dispatchers.Main).launch {
            wasLoggedOut = sessionRepository.isLoggedOut()
            sessionRepository.observeState()
                .collect(LogoutEmitter(this@MonitorLogout))
        }
    }

}
