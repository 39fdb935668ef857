/*
 * Decides whether to post true to isFamilyHidden by combining the first DiscoveryNotification
 * channel's enabled state, the support state, login state and the profile's metrics setting.
 */
package com.motorola.spaces.presentation.ui.home

import com.motorola.spaces.domain.state.SpacesSupportState
import com.motorola.spaces.manager.discoverynotifications.model.DiscoveryNotification
import kotlinx.coroutines.CoroutineScope

internal class HomeViewModelCheckRemoteUpdateDiscoveryClosure(
    val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channel = DiscoveryNotification.values().first()
        val isChannelEnabled = viewModel.metricsRepository.isChannelEnabled(channel.channelId)
        val supportsRemoteUpdate =
            viewModel.supportState.value == SpacesSupportState.ONLY_REMOTE
                || viewModel.supportState.value == SpacesSupportState.REMOTE_AND_OCCUPY

        val isUserLogged = viewModel.isUserLoggedUseCase()
        val metricsEnabled = viewModel.userRepository.getProfileDetails()?.isMetricsEnabled
        val loggedWithMetrics = isUserLogged && metricsEnabled == true
        // True only when remote update is supported, the channel is off, and the user is logged
        // out or has metrics enabled; a null profile counts as metrics off.
        viewModel.isFamilyHidden.postValue(
            supportsRemoteUpdate && !isChannelEnabled && (!isUserLogged || loggedWithMetrics)
        )
    }
}
