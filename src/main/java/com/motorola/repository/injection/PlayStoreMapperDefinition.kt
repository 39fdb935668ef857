/*
 * Each call returns a new PlayStoreMapper, which needs nothing from the scope or params.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import u9.PlayStoreMapper

internal object PlayStoreMapperDefinition : (Scope, a_2) -> PlayStoreMapper {
    override fun invoke(scope: Scope, params: a_2): PlayStoreMapper {
        return PlayStoreMapper()
    }
}
