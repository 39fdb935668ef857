/*
 * Builds a LenovoIDClientImpl from the scope's context and five further dependencies, each
 * resolved from the scope by the type of its constructor slot.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.auth.lenovoid.LenovoIDClientImpl
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object LenovoIDClientImplDefinition : Function2<Scope, InjectionParameters, LenovoIDClientImpl> {
    /**
     * These untyped get calls are positional, so reordering the constructor's parameters changes
     * which type each call resolves.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        LenovoIDClientImpl(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
