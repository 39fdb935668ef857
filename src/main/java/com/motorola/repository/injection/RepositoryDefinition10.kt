/*
 * Builds a new PremiumRepository on each call, resolving its one dependency from the receiver
 * Scope by type.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import t9.PremiumRepository

val RepositoryDefinition10: Scope.(a_2) -> PremiumRepository = {
    PremiumRepository(
            get(),
    ) }
