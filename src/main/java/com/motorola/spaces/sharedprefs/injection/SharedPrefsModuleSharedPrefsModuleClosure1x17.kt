/*
 * Produces a SharedPrefsWriter from the registered Android Context alone, built the same way as in
 * the SharedPrefsReader and SharedPrefsCache factories.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import ij.SharedPrefsWriter
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SharedPrefsModuleSharedPrefsModuleClosure1x17 : Function2<Scope, ParametersHolder, SharedPrefsWriter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPrefsWriter {
        return SharedPrefsWriter(scope.androidContext())
    }
}
