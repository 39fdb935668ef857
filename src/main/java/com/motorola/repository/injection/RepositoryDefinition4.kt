/*
 * Builds a new SpacesRepositoryImpl on each call, resolving its four constructor dependencies by
 * type from the receiver Scope; the a_2 argument goes unused.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.SpacesRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

val RepositoryDefinition4: Scope.(a_2) -> SpacesRepositoryImpl = {
    SpacesRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
    ) }
