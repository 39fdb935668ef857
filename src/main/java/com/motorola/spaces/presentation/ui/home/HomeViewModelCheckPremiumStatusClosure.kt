/*
 * Coroutine block that posts the premium check's result to isPremium, which the model also exposes
 * as premiumStatus.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelCheckPremiumStatusClosure(
    private val model: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model.isPremium) { postValue(model.isUserPremiumUseCase.invoke()) }
    }
}
