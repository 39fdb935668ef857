/*
 * Returns a new WrappedUseCase built around one dependency that Koin resolves from the scope by
 * its parameter type.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import wrapper.WrappedUseCase

object BedrockRepositoryModule30 : Function2<Scope, a_2, WrappedUseCase>
{
    override fun invoke(scope : Scope, parameters : a_2) : WrappedUseCase
    {
        val instance = WrappedUseCase(scope.get())
        return instance
    }
}
