/*
 * Creates a SpaceImageLoader for Koin without reading the scope or the parameters, since it takes
 * no dependencies.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import ec.SpaceImageLoader
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x70 : Lambda<SpaceImageLoader>(2), Function2<Scope, InjectionParameters, SpaceImageLoader> {
    /**
     * Each call returns a new loader, and any sharing depends on how Koin registers this
     * definition.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = SpaceImageLoader()

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x70()
    }
}
