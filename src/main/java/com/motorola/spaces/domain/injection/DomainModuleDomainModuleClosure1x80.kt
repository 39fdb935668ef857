/*
 * Creates FetchFamilyData for Koin from three dependencies resolved in the scope, one for each
 * constructor position.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.FetchFamilyData
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x80 : Lambda<FetchFamilyData>(2), Function2<Scope, InjectionParameters, FetchFamilyData> {
    /**
     * The lookups happen in argument order, so the first unresolved type stops construction before
     * the later ones are fetched.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) =
        FetchFamilyData(scope.get(), scope.get(), scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x80()
    }
}
