/*
 * Builds a LenovoIDClientImpl for Koin from the Android Application and five collaborators
 * resolved from the calling scope: the token, account and session stores, the callbacks and the
 * config.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.auth.lenovoid.LenovoIDClientImpl
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import lenovoid.LenovoIdAccountStore
import lenovoid.LenovoIdCallbacks
import lenovoid.LenovoIdConfig
import lenovoid.LenovoIdSessionStore
import lenovoid.LenovoIdTokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x51 : (Scope, ParametersHolder) -> LenovoIDClientImpl {
    /**
     * The expression body returns the new client. Arguments are evaluated left to right, so
     * androidApplication() runs first. It throws if Koin was started without an Android context,
     * and then no store is resolved.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = LenovoIDClientImpl(
        scope.androidApplication(),
        scope.get<LenovoIdTokenStore>(),
        scope.get<LenovoIdAccountStore>(),
        scope.get<LenovoIdSessionStore>(),
        scope.get<LenovoIdCallbacks>(),
        scope.get<LenovoIdConfig>()
    )
}
