/*
 * Creates a MasterPinDataSourceImpl from the FamilyHubServiceProvider and ApiTokenProvider in the
 * Koin scope.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.MasterPinDataSourceImpl
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle45 : Lambda<MasterPinDataSourceImpl>(2),
    Function2<Scope, a_2, MasterPinDataSourceImpl> {
    override operator fun invoke(scope: Scope, params: a_2): MasterPinDataSourceImpl {
        // This resolves the same provider pair as the other family hub data sources, with the
        // service provider first and the token provider second.
        return MasterPinDataSourceImpl(scope.get<FamilyHubServiceProvider>(), scope.get<ApiTokenProvider>())
    }
}
