/*
 * Builds the GetIsUserLogged use case from the AuthRepository resolved in the calling Koin scope.
 */
package com.motorola.spaces.domain.injection

import com.motorola.spaces.domain.usecase.GetIsUserLogged
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import com.motorola.spaces.domain.repository.AuthRepository

/** Koin single definition for [GetIsUserLogged]. */
internal class DomainModuleDomainModuleClosure1x29 :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope.get throws when AuthRepository has no definition. Otherwise its result becomes the use
     * case's sole constructor argument, and the use case is returned as Any.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        GetIsUserLogged(
            scope.get<AuthRepository>(),
        )

    companion object {
        // One instance is reused, since invoke reads only its arguments.
        val instance = DomainModuleDomainModuleClosure1x29()
    }
}
