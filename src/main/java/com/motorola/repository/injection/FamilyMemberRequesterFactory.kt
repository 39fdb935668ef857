/*
 * Builds FamilyMemberRequester from five scope lookups.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.requester.FamilyMemberRequester
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope

internal object FamilyMemberRequesterFactory : Function2<Scope, InjectionParameters, FamilyMemberRequester> {
    override fun invoke(scope: Scope, parameters: InjectionParameters): FamilyMemberRequester {
        // Each get() is typed by its parameter slot, so adding a constructor parameter needs a
        // matching binding, or resolution fails.
        return FamilyMemberRequester(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
