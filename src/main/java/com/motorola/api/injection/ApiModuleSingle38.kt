/*
 * Creates a RemoteConfigApiImpl from the DeviceProductInfo in the Koin scope, and resolution fails
 * at this point if DeviceProductInfo has no definition.
 */
package com.motorola.api.injection

import com.motorola.api.firebase.RemoteConfigApiImpl
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle38 : Lambda<RemoteConfigApiImpl>(2),
    Function2<Scope, a_2, RemoteConfigApiImpl> {
    override operator fun invoke(scope: Scope, params: a_2): RemoteConfigApiImpl {
        return RemoteConfigApiImpl(scope.get<DeviceProductInfo>())
    }
}
