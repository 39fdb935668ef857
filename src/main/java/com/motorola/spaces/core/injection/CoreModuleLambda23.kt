/*
 * Creates a new AppsLimitRepository with no arguments on every factory request; both inputs go
 * unused.
 */
package com.motorola.spaces.core.injection

import db.AppsLimitRepository
import org.koin.core.scope.Scope

internal object CoreModuleLambda23 : Function2<Scope, dm.a_2, AppsLimitRepository> {
  override fun invoke(`$this$factory`: Scope, it: dm.a_2): AppsLimitRepository =
      AppsLimitRepository()
}
