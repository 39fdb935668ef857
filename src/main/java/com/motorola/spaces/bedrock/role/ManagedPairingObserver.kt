/*
 * Mirrors the repository's pairing state into an AtomicBoolean, so other code can read whether a
 * managed pairing is active without suspending.
 */
package com.motorola.spaces.bedrock.role

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.bedrock.screentime.controller.AppExecutor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ManagedDevicesRepository

/**
 * Utility class to determine whether there's an active managed pairing.
 */
class ManagedPairingObserver : KoinComponent {

    private val roleManager by inject<ManagedDevicesRepository>()

    /**
     * Stays false until the flow emits its first value. The collecting coroutine writes it, and
     * any thread may read it.
     */
    val managedPairingActive = AtomicBoolean(false)

    init {
        CoroutineScope(Dispatchers.Default).launch(AppExecutor) {
            roleManager.pairingStateFlow().collect {
                managedPairingActive.set(it)
            }
        }
    }
}
