/*
 * Builds an AddressListState from three scope-resolved dependencies. They are the same types
 * PlaceSearchHandler takes, minus its coordinate validator.
 */
package com.motorola.spaces.presentation.injection

import addresslist.AddressListState

import kotlin.jvm.functions.Function2

import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.AddressRepository

import address.AddressFormatter

/** Koin view model definition that builds an [AddressListState] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x116 :
    Lambda<AddressListState>(2), Function2<Scope, ParametersHolder, AddressListState> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddressListState {
        // The order is repository, formatter, distance helper, matching the constructor by
        // position; a lookup that throws stops the ones after it.
        return AddressListState(
            scope.get(AddressRepository::class, null, null),
            scope.get(AddressFormatter::class, null, null),
            scope.get(DistanceToPlace::class, null, null)
        )
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x116()
    }
}
