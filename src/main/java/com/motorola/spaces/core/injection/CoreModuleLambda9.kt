/*
 * Builds a fresh UserUseCase for each factory request, passing the Android context obtained from
 * the resolving scope.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.core.usecase.UserUseCase
import helpers.AndroidHelper
import org.koin.core.scope.Scope

internal object CoreModuleLambda9 : Function2<Scope, dm.a_2, UserUseCase> {
  override fun invoke(`$this$factory`: Scope, it: dm.a_2): UserUseCase =
      UserUseCase(AndroidHelper.getContext(`$this$factory`))
}
