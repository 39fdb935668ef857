/*
 * Creates a RequestMapper with no dependencies, and as a factory it returns a new instance on
 * every lookup.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.motorola.api.location.RequestMapper

internal object RequestMapperDef : Function2<Scope, ParametersHolder, RequestMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): RequestMapper = RequestMapper()
}
