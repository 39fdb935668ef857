/*
 * Builds a DeviceRepository on top of the FamilyRepository resolved from the Koin scope, so one
 * repository depends on another.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.repository.DeviceRepository
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.FamilyRepository

/** Koin single definition for [DeviceRepository]. */
internal class DomainModuleDomainModuleClosure1x4 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope.get throws if FamilyRepository is not registered. The result is returned as Any for
     * the caller to cast.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        DeviceRepository(
            scope.get<FamilyRepository>(),
        )

    companion object {
        // This shared instance suffices because invoke holds no state.
        val instance = DomainModuleDomainModuleClosure1x4()
    }
}
