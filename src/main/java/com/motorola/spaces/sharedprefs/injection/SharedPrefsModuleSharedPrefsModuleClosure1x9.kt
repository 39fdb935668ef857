/*
 * Builds a PlayStoreState for Koin from the container's Android context and ignores the call-time
 * parameters.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import state.PlayStoreState

internal object SharedPrefsModuleSharedPrefsModuleClosure1x9 :
    Function2<Scope, ParametersHolder, PlayStoreState> {
    /**
     * Each invoke constructs a fresh instance without touching shared state.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): PlayStoreState = PlayStoreState(
        context = p1.androidContext()
    )
}
