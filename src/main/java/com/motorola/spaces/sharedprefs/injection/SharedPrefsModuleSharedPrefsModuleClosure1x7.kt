/*
 * Builds a PINRecoveryState for Koin from the container's Android context, and ignores the
 * call-time parameters.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import state.PINRecoveryState

internal object SharedPrefsModuleSharedPrefsModuleClosure1x7 :
    Function2<Scope, ParametersHolder, PINRecoveryState> {
    /**
     * A new state object is constructed on every invoke.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): PINRecoveryState = PINRecoveryState(p1.androidContext())
}
