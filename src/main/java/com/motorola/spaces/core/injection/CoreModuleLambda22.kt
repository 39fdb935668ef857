/*
 * Creates a new CloudRepository with no arguments on every factory request; both inputs are
 * ignored.
 */
package com.motorola.spaces.core.injection

import db.CloudRepository
import org.koin.core.scope.Scope

internal object CoreModuleLambda22 : Function2<Scope, org.koin.core.parameter.ParametersHolder, CloudRepository> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): CloudRepository =
      CloudRepository()
}
