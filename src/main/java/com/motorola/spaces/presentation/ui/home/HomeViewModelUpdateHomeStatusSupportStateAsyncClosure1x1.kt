package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelUpdateHomeStatusSupportStateAsyncClosure1x1(
    private val model: HomeViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = model.currentSupportUseCase()
}
