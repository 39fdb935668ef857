/*
 * Runs a suspend block only while an activity, or a fragment's view, is at least STARTED.
 */
package com.motorola.spaces.core.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

inline fun AppCompatActivity.repeatOnStarted(crossinline block: suspend () -> Unit) {
    lifecycleScope.launch {
        // Restarts the block on each STARTED and cancels it below that.
        repeatOnLifecycle(state = Lifecycle.State.STARTED, block = { block() })
    }
}

inline fun Fragment.repeatOnStarted(crossinline block: suspend () -> Unit) {
    lifecycleScope.launch {
        // Throws when the fragment has no view, so call from onViewCreated onward.
        viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED, block = { block() })
    }
}
