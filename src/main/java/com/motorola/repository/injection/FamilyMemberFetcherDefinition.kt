/*
 * Assembles FamilyMemberFetcher from six scope lookups, each resolved by the type of the
 * constructor parameter it fills; all six must be bound in Koin before this runs, and params is
 * ignored.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.FamilyMemberFetcher
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object FamilyMemberFetcherDefinition : (Scope, a_2) -> FamilyMemberFetcher {
    override fun invoke(scope: Scope, params: a_2): FamilyMemberFetcher {
        return FamilyMemberFetcher(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
