/*
 * Builds an ApiInterceptor from a list, collected by getAll, of every instance Koin has bound for
 * the element type; params is unused.
 */
package com.motorola.repository.injection

import com.motorola.repository.api.interceptor.ApiInterceptor
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object ApiInterceptorDefinition : (Scope, a_2) -> ApiInterceptor {
    override fun invoke(scope: Scope, params: a_2): ApiInterceptor {
        return ApiInterceptor(
            scope.getAll()
        )
    }
}
