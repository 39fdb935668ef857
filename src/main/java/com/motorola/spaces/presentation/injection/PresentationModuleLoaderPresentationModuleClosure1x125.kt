/*
 * Builds a WeekdayPicker around the FamilyRepository resolved from the Koin scope.
 */
package com.motorola.spaces.presentation.injection

import kotlin.jvm.functions.Function2

import com.motorola.spaces.presentation.ui.family.time.weekday.WeekdayPicker

import kotlin.jvm.internal.Lambda

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.motorola.spaces.domain.repository.FamilyRepository

/** Koin view model definition that builds a [WeekdayPicker] from the scope. */
internal class PresentationModuleLoaderPresentationModuleClosure1x125 :
    Lambda<WeekdayPicker>(2), Function2<Scope, ParametersHolder, WeekdayPicker> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WeekdayPicker {
        // The single lookup uses no qualifier and no parameters. If FamilyRepository cannot be
        // resolved, Koin throws and no WeekdayPicker is returned.
        return WeekdayPicker(scope.get(FamilyRepository::class, null, null))
    }

    companion object {
        @JvmField
        val instance = PresentationModuleLoaderPresentationModuleClosure1x125()
    }
}
