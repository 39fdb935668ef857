/*
 * Builds a SharedPrefsReader from the Android Context registered when Koin was started. The
 * ParametersHolder is never read, so callers cannot pass in a different Context.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import ij.SharedPrefsReader
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x1 : Function2<Scope, ParametersHolder, SharedPrefsReader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPrefsReader {
        return SharedPrefsReader(scope.androidContext())
    }
}
