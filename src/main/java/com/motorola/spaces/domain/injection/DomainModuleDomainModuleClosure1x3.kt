/*
 * Creates a SpaceRepository2 wrapping the SpaceDataRepository that the Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.SpaceDataRepository
import ub.SpaceRepository2

/** Koin single definition for [SpaceRepository2]. */
internal class DomainModuleDomainModuleClosure1x3 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * If SpaceDataRepository is not registered, Scope.get throws and nothing is built.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        SpaceRepository2(
            scope.get<SpaceDataRepository>(),
        )

    companion object {
        // A shared instance suffices because the class holds no fields.
        val instance = DomainModuleDomainModuleClosure1x3()
    }
}
