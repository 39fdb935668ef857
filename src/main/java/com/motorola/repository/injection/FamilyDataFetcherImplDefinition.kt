/*
 * Builds FamilyDataFetcherImpl by resolving its three constructor arguments from the Koin scope by
 * declared type; params is required by the function type but never used.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.usecase.FamilyDataFetcherImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object FamilyDataFetcherImplDefinition : (Scope, a_2) -> FamilyDataFetcherImpl {
    override fun invoke(scope: Scope, params: a_2): FamilyDataFetcherImpl {
        return FamilyDataFetcherImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
