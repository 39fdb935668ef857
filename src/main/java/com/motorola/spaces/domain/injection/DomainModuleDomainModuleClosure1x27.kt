/*
 * Creates a PackageSelector around the AppRepository resolved from the Koin scope given to invoke.
 */
package com.motorola.spaces.domain.injection

import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.AppRepository
import ub.PackageSelector

/** Koin single definition for [PackageSelector]. */
internal class DomainModuleDomainModuleClosure1x27 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * A missing AppRepository definition makes Scope.get throw before PackageSelector is
     * constructed.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        PackageSelector(
            scope.get<AppRepository>(),
        )

    companion object {
        // The class keeps no state, so one instance serves every call.
        val instance = DomainModuleDomainModuleClosure1x27()
    }
}
