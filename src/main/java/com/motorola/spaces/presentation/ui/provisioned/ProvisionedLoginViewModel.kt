/*
 * Turns the repository's session-state flow into a LiveData that tells whether the session is
 * authenticated.
 */
package com.motorola.spaces.presentation.ui.provisioned

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import jb.SessionState
import kotlinx.coroutines.Dispatchers
import com.motorola.spaces.domain.repository.AuthRepository

class ProvisionedLoginViewModel(authRepository: AuthRepository): ViewModel() {
    val isLogged: LiveData<Boolean>

    init {
        // asLiveData collects the flow on the main dispatcher only while the LiveData has active
        // observers.
        val sessionState: LiveData<SessionState> = authRepository.observeSessionState().asLiveData(Dispatchers.Main)
        // Every state other than SessionState.Authenticated maps to false.
        isLogged = sessionState.map { it is SessionState.Authenticated }
    }

}
