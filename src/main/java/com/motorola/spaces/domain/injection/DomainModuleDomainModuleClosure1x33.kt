/*
 * Builds a ShortcutSync around the AuthRepository that the calling Koin scope resolves.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.AuthRepository
import zb.ShortcutSync

/** Koin single definition for [ShortcutSync]. */
internal class DomainModuleDomainModuleClosure1x33 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * A missing AuthRepository definition surfaces as an exception from Scope.get. The result is
     * returned as Any.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ShortcutSync(
            scope.get<AuthRepository>(),
        )

    companion object {
        // This shared instance works because the class is stateless.
        val instance = DomainModuleDomainModuleClosure1x33()
    }
}
