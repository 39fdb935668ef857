/*
 * Creates a DeviceSessionStore from the registered Android Context plus the AppConfig resolved
 * from the scope.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import ej.DeviceSessionStore
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import com.motorola.api.authentication.AppConfig

internal object SharedPrefsModuleSharedPrefsModuleClosure1x11 : Function2<Scope, ParametersHolder, DeviceSessionStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceSessionStore {
        // Context comes before AppConfig to match the constructor. androidContext throws if Koin
        // was started without an Android context.
        return DeviceSessionStore(
            scope.androidContext(),
            scope.get<AppConfig>()
        )
    }
}
