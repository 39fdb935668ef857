/*
 * Produces SharedPrefsCache from the Android Context alone, the same construction used by the
 * SharedPrefsReader and SharedPrefsWriter factories.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import ij.SharedPrefsCache
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x3 : Function2<Scope, ParametersHolder, SharedPrefsCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPrefsCache {
        return SharedPrefsCache(scope.androidContext())
    }
}
