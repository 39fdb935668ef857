/* Runs the managed stub screen's state collection while the screen is started. */
package com.motorola.spaces.presentation.ui.onboarding.managed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@Suppress("FunctionName")
suspend fun CollectStubStateJob(owner: LifecycleOwner, block: suspend () -> Unit) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { block() }
}
