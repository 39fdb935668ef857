/*
 * Creates ScreenTimeUseCase with its single dependency pulled from the Koin scope by type; the
 * trailing comma adds no argument.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import u9.ScreenTimeUseCase

internal object ScreenTimeUseCaseDefinition : (Scope, a_2) -> ScreenTimeUseCase {
    override fun invoke(scope: Scope, params: a_2): ScreenTimeUseCase {
        return ScreenTimeUseCase(
            scope.get(),
        )
    }
}
