/*
 * Returns a fresh RemoteControlState on every call, needing nothing from the scope or the
 * parameters.
 */
package com.motorola.spaces.manager.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remotecontrol.RemoteControlState

internal val ManageModuleForRemoteDefinition6 = { scope: Scope, it: ParametersHolder -> RemoteControlState() }
