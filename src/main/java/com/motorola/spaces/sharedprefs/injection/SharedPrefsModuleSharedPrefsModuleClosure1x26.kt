/*
 * Creates PlaceAlertStore from the registered Android Context. Parameters passed at resolution
 * time are ignored.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import ej.PlaceAlertStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x26 : Function2<Scope, ParametersHolder, PlaceAlertStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaceAlertStore {
        return PlaceAlertStore(scope.androidContext())
    }
}
