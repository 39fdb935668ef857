/*
 * Builds FetchPremiumData for Koin with two dependencies from the scope, each typed by its
 * constructor parameter.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.FetchPremiumData
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x81 : Lambda<FetchPremiumData>(2), Function2<Scope, InjectionParameters, FetchPremiumData> {
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        FetchPremiumData(scope.get(), scope.get())

    companion object {
        // This shared instance of the function has no state and is exposed as a static field, so
        // it need not be created for each use.
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x81()
    }
}
