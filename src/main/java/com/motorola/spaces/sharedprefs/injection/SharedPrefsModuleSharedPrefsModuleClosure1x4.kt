/*
 * Builds a ShortcutStateHolder for Koin from the Android context registered with the container.
 */
package com.motorola.spaces.sharedprefs.injection

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import shortcut.ShortcutStateHolder

internal object SharedPrefsModuleSharedPrefsModuleClosure1x4 :
    Function2<Scope, ParametersHolder, ShortcutStateHolder> {
    /**
     * The parameters in p2 are never read, and each invoke constructs a new holder.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ShortcutStateHolder = ShortcutStateHolder(p1.androidContext())
}
