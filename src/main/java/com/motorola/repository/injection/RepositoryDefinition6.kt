/*
 * Builds a new PinAdapter on each call, resolving its single dependency from the receiver Scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import v9.PinAdapter

val RepositoryDefinition6: Scope.(a_2) -> PinAdapter = {
    PinAdapter(
            get(),
    ) }
