/*
 * Provides LocationStore, resolving its one constructor dependency from the Koin scope by type and
 * ignoring params.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import v9.LocationStore

internal object LocationStoreDefinition : (Scope, a_2) -> LocationStore {
    override fun invoke(scope: Scope, params: a_2): LocationStore {
        return LocationStore(
            scope.get()
        )
    }
}
