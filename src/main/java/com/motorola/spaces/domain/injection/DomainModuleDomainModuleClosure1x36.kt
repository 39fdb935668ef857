/*
 * Builds IsIosPairingFeatureAvailable from the FirebaseRemoteConfigRepository, aliased as
 * FeatureConfig, and the CloudServerRepository that the Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.IsIosPairingFeatureAvailable
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FirebaseRemoteConfigRepository as FeatureConfig

/** Koin single definition for [IsIosPairingFeatureAvailable]. */
internal class DomainModuleDomainModuleClosure1x36 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * The two lookups run in argument order, and a missing definition for either makes Scope.get
     * throw before construction.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        IsIosPairingFeatureAvailable(
            scope.get<FeatureConfig>(),
            scope.get<CloudServerRepository>(),
        )

    companion object {
        // The class is stateless, so one instance serves every call.
        val instance = DomainModuleDomainModuleClosure1x36()
    }
}
