// Koin definitions of the spaces screens' view models that no presentation module declares.
package com.motorola.spaces.presentation.ui.home.spaces.injection

import com.motorola.motoaccount.sdk.gridmanager.GridLayoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val spacesModule = module {
    viewModel { GridLayoutViewModel() }
}
