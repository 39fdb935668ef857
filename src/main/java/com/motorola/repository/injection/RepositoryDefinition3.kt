/*
 * Builds a new DeviceStateMapper on each call; it needs nothing from the scope, and the a_2
 * argument is ignored.
 */
package com.motorola.repository.injection

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import u9.DeviceStateMapper

val RepositoryDefinition3: Scope.(a_2) -> DeviceStateMapper = {
    DeviceStateMapper(
    ) }
