/*
 * Resolves the observer's sessionStore, which must be a SessionRepository or the cast throws, then
 * collects observeSession into a SessionStateCollector given this coroutine's scope.
 */
package com.motorola.spaces.manager.session

import com.motorola.repository.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope

internal class UserSessionObserverStartClosure(
    private val observer: UserSessionObserver,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sessionFlow = (observer.sessionStore.value as SessionRepository).observeSession()

        sessionFlow.collect(SessionStateCollector(observer, scope))
    }
}
