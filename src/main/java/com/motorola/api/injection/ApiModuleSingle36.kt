/*
 * Creates a DeviceInfoAPIDataSourceImpl from the FamilyHubServiceProvider and ApiTokenProvider
 * found in the Koin scope, and resolution fails here if either has no definition.
 */
package com.motorola.api.injection

import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.device.DeviceInfoAPIDataSourceImpl
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle36 : Lambda<DeviceInfoAPIDataSourceImpl>(2),
    Function2<Scope, a_2, DeviceInfoAPIDataSourceImpl> {
    override operator fun invoke(
        scope: Scope,
        params: a_2,
    ): DeviceInfoAPIDataSourceImpl {
        // This is the same lookup pair and order as the Play Store data source: the service
        // provider first, then the token provider.
        return DeviceInfoAPIDataSourceImpl(scope.get<FamilyHubServiceProvider>(), scope.get<ApiTokenProvider>())
    }
}
