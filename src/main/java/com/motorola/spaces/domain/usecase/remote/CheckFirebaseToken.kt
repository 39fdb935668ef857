package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.repository.api.interceptor.session.PairingStore
import com.motorola.spaces.core.log.LogTags

class CheckFirebaseToken(
    val tokenRepository: PairingStore,
    val session: SessionCache,
    val tokenGate: AuthRepository
) {

    /**
     * Use case responsible for clearing session if remote token is not the same as local
     */
    suspend operator fun invoke() {
        // nothing to compare when not authenticated
        if (!tokenGate.isAuthenticated()) return

        val localToken = tokenRepository.loadLocalToken()
        val remoteToken = tokenRepository.fetchRemoteToken()

        if (remoteToken == null || remoteToken != localToken) {
            session.clear()
        } else {
            LogTags.level
        }
    }
}
