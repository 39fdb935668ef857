/*
 * Produces a SpaceStateCleaner for Koin, wiring in the SpaceStateRepository resolved from the
 * calling scope.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.SpaceStateRepository
import ub.SpaceStateCleaner

/** Koin single definition for [SpaceStateCleaner]. */
internal class DomainModuleDomainModuleClosure1x25 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed Any and must be cast by the caller. Scope.get throws when
     * SpaceStateRepository is not registered.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        SpaceStateCleaner(
            scope.get<SpaceStateRepository>(),
        )

    companion object {
        // Reused across calls because invoke keeps no state.
        val instance = DomainModuleDomainModuleClosure1x25()
    }
}
