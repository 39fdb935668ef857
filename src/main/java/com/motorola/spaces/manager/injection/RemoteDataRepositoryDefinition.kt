/*
 * Creates a RemoteDataRepository from the context that AndroidHelper.provideContext yields and
 * from a second dependency, resolved from the scope by its constructor parameter type.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import rc.RemoteDataRepository

internal object RemoteDataRepositoryDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        RemoteDataRepository(
            scope.androidContext(),
            scope.get(),
        )
}
