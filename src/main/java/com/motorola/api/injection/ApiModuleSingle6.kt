/*
 * Creates a LocationServiceProvider from an AppConfig, a ConfigProvider and a LocationConfig, each
 * resolved from the Koin scope when invoked.
 */
package com.motorola.api.injection

import com.motorola.api.authentication.AppConfig
import com.motorola.api.location.LocationConfig
import com.motorola.api.location.LocationServiceProvider
import com.motorola.api.authentication.ConfigProvider
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle6 : Lambda<LocationServiceProvider>(2),
    Function2<Scope, a_2, LocationServiceProvider> {
    override operator fun invoke(scope: Scope, params: a_2): LocationServiceProvider {
        // Lookups happen in argument order, so a missing AppConfig is reported before the other
        // two are tried.
        return LocationServiceProvider(
            scope.get<AppConfig>(),
            scope.get<ConfigProvider>(),
            scope.get<LocationConfig>(),
        )
    }
}
