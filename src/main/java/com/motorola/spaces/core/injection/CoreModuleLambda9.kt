/*
 * Builds a fresh UserUseCase for each factory request, passing the Android context obtained from
 * the resolving scope.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.core.usecase.UserUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal object CoreModuleLambda9 : Function2<Scope, org.koin.core.parameter.ParametersHolder, UserUseCase> {
  override fun invoke(`$this$factory`: Scope, it: org.koin.core.parameter.ParametersHolder): UserUseCase =
      UserUseCase(`$this$factory`.androidContext())
}
