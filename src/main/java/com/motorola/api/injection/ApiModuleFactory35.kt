/*
 * Creates a PlayStoreDataSourceImpl by resolving a FamilyHubServiceProvider and an
 * ApiTokenProvider from the Koin scope, and get fails if either has no definition.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.PlayStoreDataSourceImpl
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory35 : Lambda<PlayStoreDataSourceImpl>(2),
    Function2<Scope, a_2, PlayStoreDataSourceImpl> {
    override operator fun invoke(scope: Scope, params: a_2): PlayStoreDataSourceImpl {
        // Arguments are evaluated left to right, so the service provider is resolved before the
        // token provider.
        return PlayStoreDataSourceImpl(scope.get<FamilyHubServiceProvider>(), scope.get<ApiTokenProvider>())
    }
}
