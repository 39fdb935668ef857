/*
 * Creation lambda for RemoteControlHandler in Koin's definition shape, pulling RemoteRepository
 * and RemoteControlState from the given scope, so both must be registered there.
 */
package com.motorola.spaces.manager.injection

import data.RemoteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remotecontrol.RemoteControlHandler
import remotecontrol.RemoteControlState

internal val ManageModuleForRemoteDefinition3 = { scope: Scope, it: ParametersHolder ->
  RemoteControlHandler(scope.get<RemoteRepository>(), scope.get<RemoteControlState>())
}
