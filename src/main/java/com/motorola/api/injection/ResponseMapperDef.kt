/*
 * Creates a ResponseMapper with no dependencies, and as a factory it returns a new instance on
 * every lookup.
 */
package com.motorola.api.injection

import com.motorola.api.mapper.ResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResponseMapperDef : Function2<Scope, ParametersHolder, ResponseMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): ResponseMapper = ResponseMapper()
}
