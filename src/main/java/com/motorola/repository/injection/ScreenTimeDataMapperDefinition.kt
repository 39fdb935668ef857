/*
 * Returns a new ScreenTimeDataMapper each time Koin invokes it; it takes no dependencies, so scope
 * and params are unused.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import u9.ScreenTimeDataMapper

internal object ScreenTimeDataMapperDefinition : (Scope, a_2) -> ScreenTimeDataMapper {
    override fun invoke(scope: Scope, params: a_2): ScreenTimeDataMapper {
        return ScreenTimeDataMapper()
    }
}
