/*
 * Builds an AccountRepository for Koin around the familyRepository that the given scope resolves.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.repository.AccountRepository
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

internal class DomainModuleDomainModuleClosure1x75 : Lambda<AccountRepository>(2), Function2<Scope, InjectionParameters, AccountRepository> {
    /**
     * If the scope has no definition for the familyRepository type, Koin throws here instead of
     * returning an instance.
     */
    override fun invoke(scope: Scope, parameters: InjectionParameters) = AccountRepository(familyRepository = scope.get())

    companion object {
        @JvmField
        val INSTANCE = com.motorola.spaces.domain.injection.DomainModuleDomainModuleClosure1x75()
    }
}
