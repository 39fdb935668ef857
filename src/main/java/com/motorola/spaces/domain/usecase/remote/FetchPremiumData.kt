/*
 * Each call launches a new IO coroutine that collects the auth repository's state. On every
 * Running emission it asks the premium fetcher to update with the given owner flag; it ignores all
 * other states.
 */
package com.motorola.spaces.domain.usecase.remote

import com.motorola.spaces.domain.usecase.remote.SyncState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.AuthRepository
import sb.PremiumInfoFetcher

class FetchPremiumData (
    val repository: AuthRepository,
    val premiumManager: PremiumInfoFetcher
) {
    /**
     * Use case responsible for starting fetching premium data
     */
    operator fun invoke(isDeviceOwner: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            repository.observeState().collect { state ->
                if (state == SyncState.Running) {
                    premiumManager.update(isDeviceOwner)
                }
            }
        }
    }
}
