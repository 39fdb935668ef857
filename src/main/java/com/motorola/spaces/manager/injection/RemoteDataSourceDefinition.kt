/*
 * Supplies a RemoteDataSource built only from the context that AndroidHelper.provideContext
 * returns for the scope; the parameters are left untouched.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import rc.RemoteDataSource

internal object RemoteDataSourceDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        RemoteDataSource(
            scope.androidContext(),
        )
}
