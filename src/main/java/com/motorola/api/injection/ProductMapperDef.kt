/*
 * Creates a ProductMapper with no dependencies, and as a factory it returns a new instance on
 * every lookup.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.mapper.ProductMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductMapperDef : Function2<Scope, ParametersHolder, ProductMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): ProductMapper = ProductMapper()
}
