/*
 * Creates an EditSpaceViewModel from ten dependencies, all resolved from the same scope by the
 * types of its constructor parameters.
 */
package com.motorola.spaces.presentation.injection

import com.motorola.spaces.presentation.ui.editspace.edit.EditSpaceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresentationModuleLoaderPresentationModuleClosure1x4 : Function2<Scope, ParametersHolder, EditSpaceViewModel> {
  /**
   * Arguments are evaluated left to right, so the lookups run in constructor parameter order; any
   * missing definition stops construction.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): EditSpaceViewModel = EditSpaceViewModel(
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get(),
      p1.get()
  )
}
