/*
 * Builds AppInfoProvider, passing it the context obtained through the scope's androidContext
 * extension.
 */
package com.motorola.spaces.manager.injection

import appinfo.AppInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManagerDefinition12 =
    { scope: Scope, it: ParametersHolder -> AppInfoProvider(scope.androidContext()) }
