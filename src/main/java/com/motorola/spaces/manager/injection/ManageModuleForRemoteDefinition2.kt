/*
 * Creation lambda for ScreenTimeRemoteController in Koin's definition shape, resolving
 * ScreenTimeRemoteRepository from the given scope and ignoring the parameters holder.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.provisioned.screentime.ScreenTimeRemoteController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import screentime.ScreenTimeRemoteRepository

internal val ManageModuleForRemoteDefinition2 =
    { scope: Scope, it: ParametersHolder -> ScreenTimeRemoteController(scope.get<ScreenTimeRemoteRepository>()) }
