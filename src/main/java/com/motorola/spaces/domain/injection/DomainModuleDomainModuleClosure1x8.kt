/*
 * Builds a SpaceDetailsRepository for Koin, handing it the spaceStateRepository that the current
 * scope resolves.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import ub.SpaceDetailsRepository
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x8 : Lambda<SpaceDetailsRepository>(2), Function2<Scope, InjectionParameters, SpaceDetailsRepository> {
    /**
     * The lookup fails with a Koin exception if no definition matches the type of the
     * spaceStateRepository parameter.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = SpaceDetailsRepository(spaceStateRepository = scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x8()
    }
}
