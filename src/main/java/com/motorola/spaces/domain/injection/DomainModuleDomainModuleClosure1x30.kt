/*
 * Builds a ProvisioningMapper from the ProvisioningRepository resolved in the current Koin scope.
 */
package com.motorola.spaces.domain.injection

import dc.ProvisioningMapper
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.ProvisioningRepository

/** Koin single definition for [ProvisioningMapper]. */
internal class DomainModuleDomainModuleClosure1x30 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * ProvisioningRepository is resolved on each call, and a missing definition makes Scope.get
     * throw.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ProvisioningMapper(
            scope.get<ProvisioningRepository>(),
        )

    companion object {
        // One stateless instance is reused for every call.
        val instance = DomainModuleDomainModuleClosure1x30()
    }
}
