/*
 * Builds a ShortcutMapper from the ShortcutDataSource resolved in the calling Koin scope.
 */
package com.motorola.spaces.domain.injection

import ab.ShortcutDataSource
import cc.ShortcutMapper
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/** Koin single definition for [ShortcutMapper]. */
internal class DomainModuleDomainModuleClosure1x38 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope.get throws if ShortcutDataSource has no definition. Otherwise the mapper is returned
     * typed as Any.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ShortcutMapper(
            scope.get<ShortcutDataSource>(),
        )

    companion object {
        // One stateless instance is reused for every call.
        val instance = DomainModuleDomainModuleClosure1x38()
    }
}
