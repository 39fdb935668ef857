/*
 * Builds RemoteSettings, resolving its single constructor argument from the scope by inferred
 * type.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.RemoteSettings

internal val ManageModuleForRemoteDefinition7 =
    { scope: Scope, it: ParametersHolder -> RemoteSettings(scope.get()) }
