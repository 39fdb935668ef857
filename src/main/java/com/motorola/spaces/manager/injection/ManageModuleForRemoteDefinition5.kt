/*
 * Builds RemoteScreenTimeWorkControl from the scope's WorkRequestScheduler and RemoteControlState,
 * resolving both on every call; any reuse depends on how the definition is registered.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.worker.provisioned.RemoteScreenTimeWorkControl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remotecontrol.RemoteControlState
import workmanager.WorkRequestScheduler

internal val ManageModuleForRemoteDefinition5 = { scope: Scope, it: ParametersHolder ->
  RemoteScreenTimeWorkControl(scope.get<WorkRequestScheduler>(), scope.get<RemoteControlState>())
}
