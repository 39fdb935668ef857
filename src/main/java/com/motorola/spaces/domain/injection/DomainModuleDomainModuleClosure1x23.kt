/*
 * Builds a ProvisioningObserver from the ProvisioningRepository that the Koin scope resolves at
 * call time.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.ProvisioningRepository
import yb.ProvisioningObserver

/** Koin single definition for [ProvisioningObserver]. */
internal class DomainModuleDomainModuleClosure1x23 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * If ProvisioningRepository cannot be resolved, Scope.get throws and no observer is created.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ProvisioningObserver(
            scope.get<ProvisioningRepository>(),
        )

    companion object {
        // This shared, stateless instance is reused for each call.
        val instance = DomainModuleDomainModuleClosure1x23()
    }
}
