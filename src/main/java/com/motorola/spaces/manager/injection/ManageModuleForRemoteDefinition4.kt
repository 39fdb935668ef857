/*
 * Builds RemoteStorage, resolving its one constructor argument from the scope by the inferred
 * parameter type.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.RemoteStorage

internal val ManageModuleForRemoteDefinition4 =
    { scope: Scope, it: ParametersHolder -> RemoteStorage(scope.get()) }
