/*
 * Builds a new SessionSource on each call, resolving its one dependency from the receiver Scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import u9.SessionSource

val RepositoryDefinition1: Scope.(a_2) -> SessionSource = {
    SessionSource(
            get(),
    ) }
