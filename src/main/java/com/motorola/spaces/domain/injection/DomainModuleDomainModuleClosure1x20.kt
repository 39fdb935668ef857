/*
 * Builds a SpaceStateObserver from the SpaceStateRepository that the calling Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.SpaceStateRepository
import ub.SpaceStateObserver

/** Koin single definition for [SpaceStateObserver]. */
internal class DomainModuleDomainModuleClosure1x20 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope.get throws if no SpaceStateRepository is registered, so no observer is built without
     * one.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        SpaceStateObserver(
            scope.get<SpaceStateRepository>(),
        )

    companion object {
        // The class is stateless, so one shared instance can serve every call.
        val instance = DomainModuleDomainModuleClosure1x20()
    }
}
