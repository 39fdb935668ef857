/*
 * Creates a SpaceMapper with no dependencies, and as a factory it returns a new instance per
 * lookup.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.mapper.SpaceMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpaceMapperDef : Function2<Scope, ParametersHolder, SpaceMapper> {
  override fun invoke(scope: Scope, it: ParametersHolder): SpaceMapper = SpaceMapper()
}
