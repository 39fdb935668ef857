/*
 * Builds a new RemoteSessionRepositoryImpl on each call, resolving its three constructor
 * dependencies by type from the receiver Scope; the a_2 argument is not read.
 */
package com.motorola.repository.injection

import com.motorola.repository.repository.RemoteSessionRepositoryImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

val RepositoryDefinition7: Scope.(a_2) -> RemoteSessionRepositoryImpl = {
    RemoteSessionRepositoryImpl(
            get(),
            get(),
            get(),
    ) }
