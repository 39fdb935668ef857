/*
 * Creates a ConfigStore from whatever e.a_2.r returns for this scope, passing the scope itself
 * instead of resolving a typed dependency.
 */
package com.motorola.api.injection

import com.motorola.api.authentication.ConfigProvider as ConfigStore
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle7 : Lambda<ConfigStore>(2), Function2<Scope, a_2, ConfigStore> {
    override operator fun invoke(scope: Scope, params: a_2): ConfigStore {
        return ConfigStore(scope.androidContext())
    }
}
