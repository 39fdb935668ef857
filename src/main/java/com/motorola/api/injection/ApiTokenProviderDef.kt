/*
 * Builds ApiTokenProvider from the TokenStore resolved in the requesting Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.repository.repository.TokenStore

internal object ApiTokenProviderDef : Function2<Scope, ParametersHolder, ApiTokenProvider> {
  /**
   * Lookup parameters are ignored and the store has no qualifier.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): ApiTokenProvider =
    ApiTokenProvider(scope.get<TokenStore>(TokenStore::class, null, null))
}
