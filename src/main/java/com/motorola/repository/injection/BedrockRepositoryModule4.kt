/*
 * Returns a freshly constructed ApiConfig, using its no-argument constructor, so nothing is looked
 * up in the scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import network.ApiConfig
import org.koin.core.scope.Scope

object BedrockRepositoryModule4 : Function2<Scope, a_2, ApiConfig>
{
    override fun invoke(scope : Scope, parameters : a_2) : ApiConfig
    {
        val instance = ApiConfig()
        return instance
    }
}
