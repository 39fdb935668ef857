/*
 * Creates CheckPendingLocationRequest for Koin with two dependencies, each resolved from the scope
 * by the type of its constructor slot.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.location.CheckPendingLocationRequest
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x73 : Lambda<CheckPendingLocationRequest>(2), Function2<Scope, InjectionParameters, CheckPendingLocationRequest> {
    /**
     * Because the arguments are positional, reordering the constructor's parameters changes which
     * type each get() resolves.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        CheckPendingLocationRequest(scope.get(), scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x73()
    }
}
