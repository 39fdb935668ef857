/*
 * Builds PremiumInfoFetcherImpl from seven arguments: the first comes from
 * AndroidHelper.resolveContext applied to the scope, and the other six come from typed Koin
 * lookups in constructor order; params is never read.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.usecase.PremiumInfoFetcherImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

internal object PremiumInfoFetcherImplDefinition : (Scope, a_2) -> PremiumInfoFetcherImpl {
    override fun invoke(scope: Scope, params: a_2): PremiumInfoFetcherImpl {
        return PremiumInfoFetcherImpl(
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
