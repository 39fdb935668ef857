/*
 * Wraps the SavedStateHandle resolved from the Koin scope in a new SavedStateStore.
 */
package com.motorola.spaces.presentation.injection

import androidx.lifecycle.SavedStateHandle

import kotlin.jvm.functions.Function2

import savedstate.SavedStateStore

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

/** Koin view model definition that builds a [SavedStateStore] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x12 :
    Lambda<SavedStateStore>(2), Function2<Scope, ParametersHolder, SavedStateStore> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SavedStateStore {
        // The handle is looked up by type with no qualifier. If the scope cannot supply a
        // SavedStateHandle, Koin throws before any SavedStateStore is made.
        return SavedStateStore(scope.get(SavedStateHandle::class, null, null))
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x12()
    }
}
