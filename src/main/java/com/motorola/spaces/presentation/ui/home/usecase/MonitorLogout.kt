package com.motorola.spaces.presentation.ui.home.usecase

import android.content.Context
import a7.CooldownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rb.AuthRepository

class MonitorLogout(
    val context: Context,
    private val sessionRepository: AuthRepository
) {

    private var started = false

    var wasLoggedOut = false
    fun startMonitoring() {
        if (started) {
            return
        }

        started = true

        CooldownTimer.createScope(Dispatchers.Main).launch {
            wasLoggedOut = sessionRepository.isLoggedOut()
            sessionRepository.authState()
                .collect(LogoutEmitter(this@MonitorLogout))
        }
    }

}
