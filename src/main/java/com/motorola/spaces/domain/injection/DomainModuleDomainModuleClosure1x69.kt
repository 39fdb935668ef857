/*
 * Hands Koin a GetLinkPlayStoreUseCase, resolving its only constructor dependency from the scope
 * passed in.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.managerapps.GetLinkPlayStoreUseCase
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x69 : Lambda<GetLinkPlayStoreUseCase>(2), Function2<Scope, InjectionParameters, GetLinkPlayStoreUseCase> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) = GetLinkPlayStoreUseCase(scope.get())

    companion object {
        // This is a shared instance of the function with no state, exposed as a plain static field
        // for Java callers.
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x69()
    }
}
