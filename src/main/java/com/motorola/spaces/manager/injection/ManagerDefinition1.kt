/*
 * Creation lambda for BiometricAuthentication, resolving its one constructor argument from the
 * scope by inferred type.
 */
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.authentication.BiometricAuthentication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManagerDefinition1 =
    { scope: Scope, it: ParametersHolder -> BiometricAuthentication(scope.get()) }
