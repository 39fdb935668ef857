/*
 * Supplies a SpaceSettings built from the SpaceSettingsRepository that the current Koin scope
 * resolves.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.SpaceSettingsRepository
import ub.SpaceSettings

/** Koin single definition for [SpaceSettings]. */
internal class DomainModuleDomainModuleClosure1x28 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * The lookup runs on each call, and Scope.get throws if SpaceSettingsRepository is
     * unregistered.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        SpaceSettings(
            scope.get<SpaceSettingsRepository>(),
        )

    companion object {
        // The class is stateless, hence one shared instance.
        val instance = DomainModuleDomainModuleClosure1x28()
    }
}
