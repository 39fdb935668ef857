/*
 * Creates a SignInBodyFactory with no dependencies, and because it is registered as a factory,
 * each lookup returns a new instance.
 */
package com.motorola.api.injection

import com.motorola.api.authentication.SignInBodyFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignInBodyFactoryDef : Function2<Scope, ParametersHolder, SignInBodyFactory> {
  override fun invoke(scope: Scope, it: ParametersHolder): SignInBodyFactory = SignInBodyFactory()
}
