/*
 * Creates a ContextualSettingsRepository from the context that AndroidHelper.provideContext
 * returns plus one more dependency, resolved from the scope by its parameter type.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import sc.ContextualSettingsRepository

internal object ContextualSettingsRepositoryDefinition : Function2<Scope, InjectionParameters, Any> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        ContextualSettingsRepository(
            scope.androidContext(),
            scope.get()
        )
}
