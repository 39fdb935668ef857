/*
 * Builds a new ShortcutRepository on each call, resolving both constructor dependencies by type
 * from the receiver Scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import t9.ShortcutRepository

val RepositoryDefinition11: Scope.(a_2) -> ShortcutRepository = {
    ShortcutRepository(
            get(),
            get(),
    ) }
