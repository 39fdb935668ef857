/*
 * Builds LenovoIDClientImpl from the Android context plus the token, account and session stores,
 * the callbacks and the config, all taken from the Koin scope.
 */
package com.motorola.api.injection

import org.koin.android.ext.koin.androidContext
import com.motorola.spaces.auth.lenovoid.LenovoIDClientImpl
import lenovoid.LenovoIdAccountStore
import lenovoid.LenovoIdCallbacks
import lenovoid.LenovoIdConfig
import lenovoid.LenovoIdSessionStore
import lenovoid.LenovoIdTokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LenovoIdClientDef : Function2<Scope, ParametersHolder, LenovoIDClientImpl> {
  /**
   * The context comes from AndroidHelper rather than get. Because apiModule registers this as a
   * single, these five dependencies are resolved only once per container, when the client is first
   * requested.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): LenovoIDClientImpl =
    LenovoIDClientImpl(scope.androidContext(),
        scope.get<LenovoIdTokenStore>(LenovoIdTokenStore::class, null, null),
        scope.get<LenovoIdAccountStore>(LenovoIdAccountStore::class, null, null),
        scope.get<LenovoIdSessionStore>(LenovoIdSessionStore::class, null, null),
        scope.get<LenovoIdCallbacks>(LenovoIdCallbacks::class, null, null),
        scope.get<LenovoIdConfig>(LenovoIdConfig::class, null, null))
}
