/*
 * Builds a SettingsRepository from the AppRepository that the Koin scope resolves, so one
 * repository becomes a dependency of another.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.AppRepository
import com.motorola.spaces.domain.repository.SettingsRepository

/** Koin single definition for [SettingsRepository]. */
internal class DomainModuleDomainModuleClosure1x26 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope.get throws if AppRepository has no definition, so AppRepository must be registered for
     * construction to succeed.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        SettingsRepository(
            scope.get<AppRepository>(),
        )

    companion object {
        // A single stateless instance is shared by all callers.
        val instance = DomainModuleDomainModuleClosure1x26()
    }
}
