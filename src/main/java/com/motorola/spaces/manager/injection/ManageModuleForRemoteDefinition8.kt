/*
 * Returns a new SendIconsWorkerSchedulerImpl on each call, taking no dependencies from the scope
 * or the parameters.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.worker.managed.SendIconsWorkerSchedulerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManageModuleForRemoteDefinition8 =
    { scope: Scope, it: ParametersHolder -> SendIconsWorkerSchedulerImpl() }
