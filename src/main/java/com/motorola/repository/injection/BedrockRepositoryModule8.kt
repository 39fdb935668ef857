/*
 * Returns a new BedtimeMapper built with its no-argument constructor, so nothing is looked up in
 * the scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import mapping.BedtimeMapper
import org.koin.core.scope.Scope

object BedrockRepositoryModule8 : Function2<Scope, a_2, BedtimeMapper>
{
    override fun invoke(scope : Scope, parameters : a_2) : BedtimeMapper
    {
        val instance = BedtimeMapper()
        return instance
    }
}
