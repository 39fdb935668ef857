package com.motorola.spaces.presentation.injection

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val presentationModule: Module = module {
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x1)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x10)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x11)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x100)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x101)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x102)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x103)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x104)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x105)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x106)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x107)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x108)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x109)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x110)
    factory(definition = PresentationModuleLoaderPresentationModuleClosure1x111)
    viewModel(definition = PresentationModuleLoaderPresentationModuleClosure1x112)
}
