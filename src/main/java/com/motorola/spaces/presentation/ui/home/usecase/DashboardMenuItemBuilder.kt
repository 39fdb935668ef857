/*
 * Builds the family dashboard's toolbar menu state from the stored profile, the navigation flag
 * and the device's product info. buildMenu reads the profile and the flag, caches them in fields,
 * and returns five menu items plus a logged-in flag. build wraps that menu with the member-limit
 * flag into a PlayStoreState.
 */
package com.motorola.spaces.presentation.ui.home.usecase

import android.app.Application
import android.content.Context
import android.content.Intent
import com.motorola.spaces.R
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.spaces.presentation.ui.policy.MotorolaPrivacyPolicyActivity
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import com.motorola.spaces.presentation.ui.utils.SpacesUtils
import com.motorola.spaces.presentation.ui.family.dashboard.viewmodel.PlayStoreState

class DashboardMenuItemBuilder(
    context: Application,
    private val helpLinks: LocationShareManager,
    private val productInfo: DeviceProductInfo,
    private val settingsRepository: FamilyRepository,
    private val featureFlags: ForcedLogoutRepository
) {

    /**
     * Kept as a plain Context only to build the privacy-policy intent.
     */
    private val context: Context = context
    /**
     * Both fields are overwritten on every buildMenu call, so they hold the defaults until the
     * first call.
     */
    private var hasProfile = false
    private var navigationEnabled = true

    /** The family dashboard's toolbar: the menu with the member-limit flag. */
    suspend fun build(maxMembersReached: Boolean): PlayStoreState = PlayStoreState(buildMenu(), maxMembersReached)

    /**
     * Each call reads the repositories again, so the menu reflects the current profile and flag.
     */
    suspend fun buildMenu(): CardState {
        val profileDetails = settingsRepository.getProfile()
        // A null profile short-circuits, so isValidProfile is never handed null.
        hasProfile = (profileDetails != null) && SpacesUtils.isValidProfile(profileDetails)
        navigationEnabled = featureFlags.isNavigationEnabled()
        // With navigation disabled every item except the toggle is hidden. Feedback also needs a
        // non-null feedbackIntent(). The toggle shows only when isPrc() is true, and its label
        // offers the opposite of the current state: enabled gives the disable option.
        return CardState(
            items = arrayListOf(
                CardState.Item(
                    id = R.id.action_help,
                    visible = navigationEnabled,
                    intent = helpLinks.helpIntent
                ),
                CardState.Item(
                    id = R.id.action_feedback,
                    visible = navigationEnabled && helpLinks.feedbackIntent() != null,
                    intent = helpLinks.feedbackIntent()
                ),
                CardState.Item(
                    id = R.id.action_policy,
                    visible = navigationEnabled,
                    intent = Intent(context, MotorolaPrivacyPolicyActivity::class.java)
                        .apply { flags += Intent.FLAG_ACTIVITY_CLEAR_TOP }
                ),
                CardState.Item(
                    id = R.id.action_about,
                    visible = navigationEnabled
                ),
                CardState.Item(
                    id = R.id.action_disable_enable,
                    visible = productInfo.isPrc(),
                    labelId = if (navigationEnabled) R.string.home_navigation_disable_option else R.string.home_navigation_enable_option
                )
            ),
            loggedIn = hasProfile
        )
    }

}
