// The session state from the stored token: a session runs while a token is kept.
package com.motorola.repository.repository

import com.motorola.spaces.domain.usecase.remote.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuthenticationRepositoryImplUserSessionStateInlinedMapClosure(
    private val tokens: Flow<String?>
) : Flow<SyncState> {
    override suspend fun collect(collector: FlowCollector<SyncState>) {
        tokens.collect { token ->
            collector.emit(if (token.isNullOrBlank()) SyncState.Stopped else SyncState.Running)
        }
    }
}
