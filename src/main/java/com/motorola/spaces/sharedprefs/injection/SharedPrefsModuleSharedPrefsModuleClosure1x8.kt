/*
 * Builds a PreferencesStore for Koin and passes the container's Android context as its context
 * argument.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import prefs.PreferencesStore

internal object SharedPrefsModuleSharedPrefsModuleClosure1x8 :
    Function2<Scope, ParametersHolder, PreferencesStore> {
    /**
     * Koin must be started with an Android context, and p2 is never read.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): PreferencesStore = PreferencesStore(
        context = p1.androidContext()
    )
}
