/*
 * Creates GetCurrentSupport for Koin from three scope-resolved dependencies, each typed by its
 * place in the constructor.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.GetCurrentSupport
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x68 : Lambda<GetCurrentSupport>(2), Function2<Scope, InjectionParameters, GetCurrentSupport> {
    /**
     * If any of the three types lacks a Koin definition, resolution fails and no instance is
     * returned.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = GetCurrentSupport(scope.get(), scope.get(), scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x68()
    }
}
