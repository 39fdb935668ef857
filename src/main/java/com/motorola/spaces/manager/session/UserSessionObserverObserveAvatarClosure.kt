/*
 * Collects the observer's remoteUseCase.userAvatar flow into a MergedCollector bound to that
 * observer, returning only when the flow completes or the coroutine is cancelled.
 */
package com.motorola.spaces.manager.session

import com.motorola.motoaccount.sdk.collectors.MergedCollector
import kotlinx.coroutines.CoroutineScope

internal class UserSessionObserverObserveAvatarClosure(
    private val observer: UserSessionObserver,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 27 selects the avatar handler inside the merged collector.
        observer.remoteUseCase.userAvatar.collect(MergedCollector(observer, 27))
    }
}
