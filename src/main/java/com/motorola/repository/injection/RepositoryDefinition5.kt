/*
 * Builds a new FamilyRepositoryAdapter on each call, resolving both dependencies by type from the
 * receiver Scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import v9.FamilyRepositoryAdapter

val RepositoryDefinition5: Scope.(a_2) -> FamilyRepositoryAdapter = {
    FamilyRepositoryAdapter(
            get(),
            get(),
    ) }
