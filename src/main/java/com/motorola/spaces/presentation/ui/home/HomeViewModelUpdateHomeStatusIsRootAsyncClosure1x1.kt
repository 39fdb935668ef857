/*
 * Suspending function object that returns the root flag of the user repository's profile.
 */
package com.motorola.spaces.presentation.ui.home

import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelUpdateHomeStatusIsRootAsyncClosure1x1(
    private val model: HomeViewModel
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // No profile means false.
        return model.userRepository.getProfileDetails()?.isRoot == true
    }
}
