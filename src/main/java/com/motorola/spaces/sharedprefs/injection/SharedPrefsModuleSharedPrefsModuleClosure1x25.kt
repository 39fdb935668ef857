/*
 * Builds PlaceAlertEventDataSourceImpl from the Android Context only. PlaceAlertStore has its own
 * factory and is not handed to it.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.PlaceAlertEventDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x25 : Function2<Scope, ParametersHolder, PlaceAlertEventDataSourceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaceAlertEventDataSourceImpl {
        // Throws if Koin was started without an Android context.
        return PlaceAlertEventDataSourceImpl(scope.androidContext())
    }
}
