// Runs RemoteManager's after-login block once the device's login and push-token registration succeeded.
package com.motorola.spaces.manager.provisioned

import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(private val block: suspend () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) block()
    }
}
