/*
 * Creates a new BedtimeRepositoryImpl on each invocation, passing it the single dependency Koin
 * resolves from the scope by its parameter type.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.BedtimeRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object BedrockRepositoryModule27 : Function2<Scope, a_2, BedtimeRepositoryImpl>
{
    override fun invoke(scope : Scope, parameters : a_2) : BedtimeRepositoryImpl
    {
        val instance = BedtimeRepositoryImpl(scope.get())
        return instance
    }
}
