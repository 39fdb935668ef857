/*
 * Builds a new TokenRepository on each call, resolving its single dependency from the receiver
 * Scope.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import t9.TokenRepository

val RepositoryDefinition9: Scope.(a_2) -> TokenRepository = {
    TokenRepository(
            get(),
    ) }
