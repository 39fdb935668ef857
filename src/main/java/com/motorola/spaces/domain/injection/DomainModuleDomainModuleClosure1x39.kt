/*
 * Creates the FetchWeeklyScreenTime use case around the ScreenTimeRepository that the Koin scope
 * resolves.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.remote.FetchWeeklyScreenTime
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import rb.ScreenTimeRepository

/** Koin single definition for [FetchWeeklyScreenTime]. */
internal class DomainModuleDomainModuleClosure1x39 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * The repository is looked up on each call, and a missing definition makes Scope.get throw
     * before the use case exists.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        FetchWeeklyScreenTime(
            scope.get<ScreenTimeRepository>(),
        )

    companion object {
        // The class is stateless, so a single shared instance is enough.
        val instance = DomainModuleDomainModuleClosure1x39()
    }
}
