/*
 * Collects the observer's remoteUseCase.isUserLogged flow into a UserLoggedCollector, suspending
 * until that flow completes or the coroutine is cancelled.
 */
package com.motorola.spaces.manager.session

import kotlinx.coroutines.CoroutineScope

internal class UserSessionObserverStartClosure1x1x1(
    private val observer: UserSessionObserver,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        observer.remoteUseCase.isUserLogged.collect(UserLoggedCollector(observer))
    }
}
