/*
 * Builds an AuthenticationDataSourceImpl from the AuthenticationServiceProvider, a
 * SignInBodyFactory and the AccountRepository, each looked up in the Koin scope.
 */
package com.motorola.api.injection

import com.motorola.repository.repository.TokenStore as AccountRepository
import com.motorola.api.authentication.AuthenticationDataSourceImpl
import com.motorola.api.authentication.AuthenticationServiceProvider
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.api.authentication.SignInBodyFactory

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle8 : Lambda<AuthenticationDataSourceImpl>(2),
    Function2<Scope, a_2, AuthenticationDataSourceImpl> {
    override operator fun invoke(
        scope: Scope,
        params: a_2,
    ): AuthenticationDataSourceImpl {
        // In this package, resolving AuthenticationServiceProvider goes through ApiModuleSingle4,
        // which may in turn look up AppConfig, SignInConfig and ConfigProvider.
        return AuthenticationDataSourceImpl(
            scope.get<AuthenticationServiceProvider>(),
            scope.get<SignInBodyFactory>(),
            scope.get<AccountRepository>()
        )
    }
}
