/*
 * Returns a new DeviceMapper built with its no-argument constructor, so nothing is looked up in
 * the scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import mapping.DeviceMapper
import org.koin.core.scope.Scope

object BedrockRepositoryModule7 : Function2<Scope, a_2, DeviceMapper>
{
    override fun invoke(scope : Scope, parameters : a_2) : DeviceMapper
    {
        val instance = DeviceMapper()
        return instance
    }
}
