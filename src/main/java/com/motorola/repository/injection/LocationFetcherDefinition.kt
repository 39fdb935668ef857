/*
 * Constructs LocationFetcher from five Koin scope lookups, each resolved by the type of the
 * constructor parameter in that position; an unregistered type makes the lookup throw.
 */
package com.motorola.repository.injection

import com.motorola.repository.datafetcher.LocationFetcher
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object LocationFetcherDefinition : (Scope, a_2) -> LocationFetcher {
    override fun invoke(scope: Scope, params: a_2): LocationFetcher {
        return LocationFetcher(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
