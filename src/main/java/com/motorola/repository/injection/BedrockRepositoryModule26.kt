/*
 * Builds a PremiumInfoFetcherImpl for Koin, taking every constructor argument from the given
 * scope.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.usecase.PremiumInfoFetcherImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object BedrockRepositoryModule26 : Function2<Scope, a_2, PremiumInfoFetcherImpl>
{
    override fun invoke(scope : Scope, parameters : a_2) : PremiumInfoFetcherImpl
    {
        // The first argument is produced by AndroidHelper.fromScope on the same scope, and the
        // other six are resolved by Koin from the types of the parameters they fill.
        val instance = PremiumInfoFetcherImpl(scope.androidContext(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
        return instance
    }
}
