/*
 * Builds a PlacesApiDataSourceImpl from three scope lookups: the Android Context, a
 * PlacesRequestFactory and a ShortcutStateHolder.
 */
package com.motorola.api.injection

import android.content.Context
import com.motorola.api.places.PlacesApiDataSourceImpl
import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import placesdata.PlacesRequestFactory
import placesdata.ShortcutStateHolder

@Suppress("UNCHECKED_CAST")
internal object ApiModuleSingle39 : Lambda<PlacesApiDataSourceImpl>(2),
    Function2<Scope, a_2, PlacesApiDataSourceImpl> {
    override operator fun invoke(scope: Scope, params: a_2): PlacesApiDataSourceImpl {
        // With this package's definitions, ShortcutStateHolder needs a PlacesRepository, which
        // needs a PlacesRequestFactory, so this call walks that whole chain.
        return PlacesApiDataSourceImpl(scope.get<Context>(), scope.get<PlacesRequestFactory>(), scope.get<ShortcutStateHolder>())
    }
}
