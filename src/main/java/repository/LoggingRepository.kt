// The signed-in state as home follows it (HomeViewModel's login monitor): the session's sync state, running
// while a user is signed in, read as logged in or out.
package repository

import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.usecase.remote.SyncState
import jb.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoggingRepository(private val authRepository: AuthRepository) {
    fun loginStateFlow(): Flow<LoginState> =
        authRepository.observeState().map { if (it == SyncState.Running) LoginState.LOGGED_IN else LoginState.LOGGED_OUT }
}
