/*
 * Wraps the PlacesRepository resolved from the Koin scope in a new ShortcutStateHolder, so every
 * lookup of this type needs a repository definition.
 */
package com.motorola.api.injection

import org.koin.core.parameter.ParametersHolder as a_2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import placesdata.PlacesRepository
import placesdata.ShortcutStateHolder

@Suppress("UNCHECKED_CAST")
internal object ApiModuleFactory42 : Lambda<ShortcutStateHolder>(2), Function2<Scope, a_2, ShortcutStateHolder> {
    override operator fun invoke(scope: Scope, params: a_2): ShortcutStateHolder = ShortcutStateHolder(scope.get<PlacesRepository>())
}
