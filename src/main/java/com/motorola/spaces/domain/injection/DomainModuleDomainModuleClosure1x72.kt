/*
 * Builds an ImageStringSource for Koin, wiring in the repository that the scope resolves for its
 * constructor's repository parameter.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import ub.ImageStringSource
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x72 : Lambda<ImageStringSource>(2), Function2<Scope, InjectionParameters, ImageStringSource> {
    /**
     * Koin's parameters are unused here, so callers cannot override the repository at lookup time.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = ImageStringSource(repository = scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x72()
    }
}
