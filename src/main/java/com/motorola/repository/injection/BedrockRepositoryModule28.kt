/*
 * Builds a FamilyHubRepositoryImpl from four dependencies looked up in the given Koin scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.FamilyHubRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object BedrockRepositoryModule28 : Function2<Scope, a_2, FamilyHubRepositoryImpl>
{
    override fun invoke(scope : Scope, parameters : a_2) : FamilyHubRepositoryImpl
    {
        // Each scope.get() takes its type from the constructor parameter it fills, so Koin throws
        // here if any of those types has no definition.
        val instance = FamilyHubRepositoryImpl(scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
        return instance
    }
}
