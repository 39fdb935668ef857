/*
 * Creates GetAmountOfScreentimeApps for Koin with one dependency, looked up in the scope by its
 * constructor parameter type.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.GetAmountOfScreentimeApps
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x79 : Lambda<GetAmountOfScreentimeApps>(2), Function2<Scope, InjectionParameters, GetAmountOfScreentimeApps> {
    /**
     * A new use case object is returned on each call, and the parameters argument is ignored.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = GetAmountOfScreentimeApps(scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x79()
    }
}
