/*
 * Builds CheckinDispatcher from the context given by the scope's androidContext extension plus one
 * inferred-type dependency.
 */
package com.motorola.spaces.manager.injection

import checkin.CheckinDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManagerDefinition11 = { scope: Scope, it: ParametersHolder ->
  CheckinDispatcher(scope.androidContext(), scope.get())
}
