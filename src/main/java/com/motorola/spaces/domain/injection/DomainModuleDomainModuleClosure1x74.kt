/*
 * Produces a SendCurrentLocation for Koin, taking its single dependency from the scope passed in.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.location.SendCurrentLocation
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x74 : Lambda<SendCurrentLocation>(2), Function2<Scope, InjectionParameters, SendCurrentLocation> {
    /**
     * The parameters holder is accepted here to fit the two-argument signature, but it is never
     * read.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = SendCurrentLocation(scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x74()
    }
}
