/*
 * Wraps one dependency resolved from the Koin scope in a new WrappedRepository each time it is
 * called, and keeps no instance itself.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import wrapper.WrappedRepository

object BedrockRepositoryModule29 : Function2<Scope, a_2, WrappedRepository>
{
    override fun invoke(scope : Scope, parameters : a_2) : WrappedRepository
    {
        val instance = WrappedRepository(scope.get())
        return instance
    }
}
