/*
 * Builds a TimerEditViewModelFactory, passing it the single dependency that the scope resolves for
 * the factory's constructor parameter type.
 */
package com.motorola.spaces.presentation.injection

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import yi.TimerEditViewModelFactory

internal object PresentationModuleLoaderPresentationModuleClosure1x33 : Function2<Scope, ParametersHolder, TimerEditViewModelFactory> {
  override fun invoke(p1: Scope, p2: ParametersHolder): TimerEditViewModelFactory = TimerEditViewModelFactory(p1.get())
}
