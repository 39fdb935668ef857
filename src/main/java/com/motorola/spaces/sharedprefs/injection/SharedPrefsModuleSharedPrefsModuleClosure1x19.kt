/*
 * Provides ManagedDeviceStore, constructed like DeviceSessionStore from the Android Context
 * followed by the AppConfig from the scope.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import ej.ManagedDeviceStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import com.motorola.api.authentication.AppConfig

internal object SharedPrefsModuleSharedPrefsModuleClosure1x19 : Function2<Scope, ParametersHolder, ManagedDeviceStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManagedDeviceStore {
        // If AppConfig has no Koin definition, get throws and this store cannot be created.
        return ManagedDeviceStore(
            scope.androidContext(),
            scope.get<AppConfig>(),
        )
    }
}
