/*
 * Creates the AuthenticationServiceProvider from an AppConfig, a SignInConfig and a
 * ConfigProvider, each resolved from the Koin scope when invoke runs.
 */
package com.motorola.api.injection

import com.motorola.api.authentication.AppConfig
import com.motorola.api.authentication.AuthenticationServiceProvider
import com.motorola.api.authentication.ConfigProvider
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.api.authentication.AuthenticationServerMapper as SignInConfig

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle4 : Lambda<AuthenticationServiceProvider>(2),
    Function2<Scope, a_2, AuthenticationServiceProvider> {
    override operator fun invoke(
        scope: Scope,
        params: a_2,
    ): AuthenticationServiceProvider {
        // Lookups run in argument order, so the first missing definition stops construction before
        // the later ones are tried.
        return AuthenticationServiceProvider(
            scope.get<AppConfig>(),
            scope.get<SignInConfig>(),
            scope.get<ConfigProvider>(),
        )
    }
}
