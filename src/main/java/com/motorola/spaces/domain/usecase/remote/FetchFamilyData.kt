/*
 * Starts one background collection of the auth repository's state on an IO coroutine. While the
 * state is Running it syncs through the sync manager and then runs the token check; on any other
 * state it stops the sync manager.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.usecase.remote.SyncState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.usecase.remote.SyncManager

class FetchFamilyData(
    val repository: AuthRepository,
    val syncManager: SyncManager,
    val checkFirebaseToken: CheckFirebaseToken
) {
    private var started = false

    /**
     * Use case responsible for starting sync on family data
     */
    operator fun invoke() {
        // The flag makes later calls return at once, so repeated invokes do not start a second
        // collector.
        if (started) return
        started = true

        CoroutineScope(Dispatchers.IO).launch {
            repository.observeState().collect { state ->
                if (state != SyncState.Running) {
                    syncManager.stop()
                    return@collect
                }

                syncManager.sync()
                // also clear session if token is changed
                checkFirebaseToken()
            }
        }
    }
}
