/*
 * Returns a new FamilyMapper built with its no-argument constructor, so nothing is looked up in
 * the scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import com.motorola.repository.repository.FamilyMapper
import org.koin.core.scope.Scope

object BedrockRepositoryModule6 : Function2<Scope, a_2, FamilyMapper>
{
    override fun invoke(scope : Scope, parameters : a_2) : FamilyMapper
    {
        val instance = FamilyMapper()
        return instance
    }
}
