/*
 * Checks where OnBoardRouterActivity sends the user, reading each activity it starts from the
 * application's shadow. On a plain launch before onboarding is done, it goes to OnBoardActivity,
 * whose continue button marks OnboardingState completed and opens home; later launches, the widget
 * action included, go straight home. Launched as the setup action of the device policy app, the
 * router starts nothing until its continue button starts a new router and finishes this one.
 */
package com.motorola.spaces.presentation

import android.content.Intent
import android.view.View
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.onboarding.OnBoardActivity
import onboarding.OnboardingState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardRouterActivityTest {
    @After
    fun tearDown() = StandInGraph.stop()

    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)) =
        Robolectric.buildActivity(OnBoardRouterActivity::class.java, intent).setup().get()

    /**
     * Each call takes the next started intent off the shadow, so two calls read two different
     * starts; the !! fails the test when nothing was started.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    fun launchOpensOnboardingUntilItIsCompletedThenHome() {
        launch()
        assertEquals(OnBoardActivity::class.java.name, nextStarted())

        val onboarding = Robolectric.buildActivity(OnBoardActivity::class.java).setup().get()
        onboarding.findViewById<View>(R.id.on_board_continue).performClick()
        assertTrue(GlobalContext.get().get<OnboardingState>().isCompleted())
        assertEquals(HomeContainerActivity::class.java.name, nextStarted())

        launch(Intent("com.motorola.action.START_FROM_WIDGET"))
        assertEquals(HomeContainerActivity::class.java.name, nextStarted())
    }

    @Test
    fun setupActionShowsTheSetupScreenAndContinueRoutesOn() {
        val router = launch(Intent(Intent.ACTION_MAIN).putExtra("com.google.android.apps.work.clouddpc.EXTRA_LAUNCHED_AS_SETUP_ACTION", true))
        // null means the setup screen stays up and no activity has been started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        router.findViewById<View>(R.id.continue_button).performClick()
        assertEquals(OnBoardRouterActivity::class.java.name, nextStarted())
        assertTrue(router.isFinishing)
    }
}
