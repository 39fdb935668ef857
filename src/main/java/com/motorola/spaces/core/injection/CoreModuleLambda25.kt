/*
 * Creates a new LocalRepository with no arguments on every factory request; inputs are ignored.
 */
package com.motorola.spaces.core.injection

import db.LocalRepository
import org.koin.core.scope.Scope

internal object CoreModuleLambda25 : Function2<Scope, dm.a_2, LocalRepository> {
  override fun invoke(`$this$factory`: Scope, it: dm.a_2): LocalRepository =
      LocalRepository()
}
