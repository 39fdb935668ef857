/*
 * Creates IsIosSupervisedPairingAvailable from a FeatureConfig and a CloudServerRepository
 * resolved in the Koin scope. Here FeatureConfig is the type imported from rb, not the
 * FirebaseRemoteConfigRepository alias used for the two feature checks above.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.IsIosSupervisedPairingAvailable
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.CloudServerRepository
import rb.FeatureConfig

/** Koin single definition for [IsIosSupervisedPairingAvailable]. */
internal class DomainModuleDomainModuleClosure1x37 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * FeatureConfig resolves first, then CloudServerRepository, and either failing makes Scope.get
     * throw.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        IsIosSupervisedPairingAvailable(
            scope.get<FeatureConfig>(),
            scope.get<CloudServerRepository>(),
        )

    companion object {
        // A single stateless instance is shared by all calls.
        val instance = DomainModuleDomainModuleClosure1x37()
    }
}
