/*
 * Creates a MetricsServiceProvider from a ConfigProvider, a MetricsConfig and an AppConfig, each
 * resolved from the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.authentication.AppConfig
import com.motorola.api.metrics.MetricsConfig
import com.motorola.api.metrics.MetricsServiceProvider
import com.motorola.api.authentication.ConfigProvider
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle5 : Lambda<MetricsServiceProvider>(2),
    Function2<Scope, a_2, MetricsServiceProvider> {
    override operator fun invoke(scope: Scope, params: a_2): MetricsServiceProvider {
        // The order here differs from the other service providers: ConfigProvider comes first,
        // then MetricsConfig, then AppConfig.
        return MetricsServiceProvider(
            scope.get<ConfigProvider>(),
            scope.get<MetricsConfig>(),
            scope.get<AppConfig>(),
        )
    }
}
