/*
 * Creates IsDeviceOwnerFeatureAvailable from FirebaseRemoteConfigRepository, imported here under
 * the alias FeatureConfig, and CloudServerRepository, both resolved from the Koin scope.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.IsDeviceOwnerFeatureAvailable
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FirebaseRemoteConfigRepository as FeatureConfig

/** Koin single definition for [IsDeviceOwnerFeatureAvailable]. */
internal class DomainModuleDomainModuleClosure1x35 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * FeatureConfig is resolved before CloudServerRepository. If either has no definition,
     * Scope.get throws and the use case is not built.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        IsDeviceOwnerFeatureAvailable(
            scope.get<FeatureConfig>(),
            scope.get<CloudServerRepository>(),
        )

    companion object {
        // This instance is shared, since invoke keeps no state.
        val instance = DomainModuleDomainModuleClosure1x35()
    }
}
