/*
 * Creates a TokenMapper with no dependencies, and as a factory it returns a new instance per
 * lookup.
 */
package com.motorola.api.injection

import com.motorola.api.lenovoidauth.TokenMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenMapperDef : Function2<Scope, ParametersHolder, TokenMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): TokenMapper = TokenMapper()
}
