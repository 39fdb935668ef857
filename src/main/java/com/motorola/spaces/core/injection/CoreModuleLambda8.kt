/*
 * Creates a new, argument-free SpaceRepository for every factory request; both inputs are ignored.
 */
package com.motorola.spaces.core.injection

import org.koin.core.scope.Scope
import space.SpaceRepository

internal object CoreModuleLambda8 : Function2<Scope, org.koin.core.parameter.ParametersHolder, SpaceRepository> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): SpaceRepository =
      SpaceRepository()
}
