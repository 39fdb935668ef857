/*
 * Supplies Koin with a new DefaultStateHolder that takes no dependencies, ignoring both the scope
 * and params.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import n9.DefaultStateHolder
import org.koin.core.scope.Scope

internal object DefaultStateHolderDefinition : (Scope, a_2) -> DefaultStateHolder {
    override fun invoke(scope: Scope, params: a_2): DefaultStateHolder {
        return DefaultStateHolder()
    }
}
