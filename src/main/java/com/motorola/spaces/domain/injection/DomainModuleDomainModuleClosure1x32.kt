/*
 * Creates a ShortcutStateHolder from the AuthRepository resolved in the Koin scope handed to
 * invoke.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.AuthRepository
import zb.ShortcutStateHolder

/** Koin single definition for [ShortcutStateHolder]. */
internal class DomainModuleDomainModuleClosure1x32 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * AuthRepository must be registered, or Scope.get throws before the holder is constructed.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ShortcutStateHolder(
            scope.get<AuthRepository>(),
        )

    companion object {
        // One instance serves all calls, as the class keeps no state.
        val instance = DomainModuleDomainModuleClosure1x32()
    }
}
