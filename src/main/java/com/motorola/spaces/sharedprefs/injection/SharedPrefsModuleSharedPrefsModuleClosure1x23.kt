/*
 * Constructs ScreenTimeStore directly from the Android Context, with no other dependency and no
 * use of the injection parameters.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import ej.ScreenTimeStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x23 : Function2<Scope, ParametersHolder, ScreenTimeStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScreenTimeStore {
        return ScreenTimeStore(scope.androidContext())
    }
}
