/*
 * Creates a new AppsLimitRepository with no arguments on every factory request; both inputs go
 * unused.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.domain.repository.AppsLimitRepository
import org.koin.core.scope.Scope

internal object CoreModuleLambda23 : Function2<Scope, org.koin.core.parameter.ParametersHolder, AppsLimitRepository> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): AppsLimitRepository =
      AppsLimitRepository()
}
