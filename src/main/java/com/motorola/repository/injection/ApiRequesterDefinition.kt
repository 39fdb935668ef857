/*
 * Builds an ApiRequester by resolving both constructor arguments from the Koin scope, each by its
 * parameter's type; params is ignored.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.ApiRequester
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object ApiRequesterDefinition : (Scope, a_2) -> ApiRequester {
    override fun invoke(scope: Scope, params: a_2): ApiRequester {
        return ApiRequester(
            scope.get(),
            scope.get()
        )
    }
}
