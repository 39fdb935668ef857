/*
 * Builds an AddressFormatter around a Context resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import android.content.Context

import kotlin.jvm.functions.Function2

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import address.AddressFormatter

/** Koin factory definition that builds an [AddressFormatter] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x121 :
    Lambda<AddressFormatter>(2), Function2<Scope, ParametersHolder, AddressFormatter> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddressFormatter {
        // PlaceSearchHandler, SelectedPlaceViewModel and AddressListState all request this
        // formatter, so each of them also depends on a Context being resolvable in the scope.
        return AddressFormatter(
            scope.get(Context::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x121()
    }
}
