/*
 * Creates a new LocalRepository with no arguments on every factory request; inputs are ignored.
 */
package com.motorola.spaces.core.injection

import db.LocalRepository
import org.koin.core.scope.Scope

internal object CoreModuleLambda25 : Function2<Scope, org.koin.core.parameter.ParametersHolder, LocalRepository> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): LocalRepository =
      LocalRepository()
}
