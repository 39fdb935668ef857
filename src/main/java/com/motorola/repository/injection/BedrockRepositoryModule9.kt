/*
 * Returns a new ScreenTimeMapper on every invocation, built with its no-argument constructor and
 * drawing nothing from the scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import com.motorola.api.familyhub.ScreenTimeMapper
import org.koin.core.scope.Scope

object BedrockRepositoryModule9 : Function2<Scope, a_2, ScreenTimeMapper>
{
    override fun invoke(scope : Scope, parameters : a_2) : ScreenTimeMapper
    {
        val instance = ScreenTimeMapper()
        return instance
    }
}
