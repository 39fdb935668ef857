/*
 * Builds GeofenceMonitor from one inferred-type scope dependency and a GeofenceRepository,
 * resolving both anew on each call.
 */
package com.motorola.spaces.manager.injection

import geofence.GeofenceRepository
import geofencing.GeofenceMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManageModuleForRemoteDefinition21 =
    { scope: Scope, it: ParametersHolder -> GeofenceMonitor(scope.get(), scope.get<GeofenceRepository>()) }
