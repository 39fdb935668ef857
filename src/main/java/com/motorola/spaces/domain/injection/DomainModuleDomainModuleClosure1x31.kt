/*
 * Supplies a PlayStoreState built on the ProvisioningRepository that the Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import dc.PlayStoreState
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.ProvisioningRepository

/** Koin single definition for [PlayStoreState]. */
internal class DomainModuleDomainModuleClosure1x31 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope.get throws when ProvisioningRepository is not registered. The new object is returned
     * typed as Any.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        PlayStoreState(
            scope.get<ProvisioningRepository>(),
        )

    companion object {
        // The class is stateless, so a single shared instance suffices.
        val instance = DomainModuleDomainModuleClosure1x31()
    }
}
