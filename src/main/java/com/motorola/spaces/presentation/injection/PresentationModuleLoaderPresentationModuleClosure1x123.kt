/*
 * Builds a personalize.ShortcutStateHolder from the Android Context that Koin was started with.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import personalize.ShortcutStateHolder

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication

/** Koin factory definition that builds a [ShortcutStateHolder] from the scope's Android context. */
internal class PresentationModuleLoaderPresentationModuleClosure1x123 :
    Lambda<ShortcutStateHolder>(2), Function2<Scope, ParametersHolder, ShortcutStateHolder> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ShortcutStateHolder {
        // androidContext() is a Koin Android extension that returns the registered Context. This
        // ShortcutStateHolder is a different type from the maps.ShortcutStateHolder taken by the
        // save-location and edit-location view models.
        return ShortcutStateHolder(scope.androidContext())
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x123()
    }
}
