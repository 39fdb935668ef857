/*
 * Checks what app start-up leaves behind on a managed device and how the managed stub screen
 * reacts to managed configuration. Two tests inspect the notification channels and registered
 * receivers that exist as soon as Robolectric creates the application. The third sets application
 * restrictions, builds the stub activity and follows its continue button to the home screen.
 * StandInGraph is stopped after each test.
 */
package com.motorola.spaces.manager

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.motorola.spaces.R
import com.motorola.spaces.amapi.receiver.ManagedConfigReceiver
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.onboarding.managed.ManagedStubActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManagedDeviceStartTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun appStartCreatesTheManagerNotificationChannels() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // No activity is built in this test, so application start-up alone must create both
        // channels.
        assertNotNull(manager.getNotificationChannel("remote_update_discovery_notification"))
        assertNotNull(manager.getNotificationChannel(ManagerStart.LOCATION_ALERT_CHANNEL))
    }

    @Test
    fun appStartRegistersTheManagedConfigurationReceiverForRestrictionChanges() {
        // Only a ManagedConfigReceiver whose filter carries the restrictions-changed action
        // passes. Another receiver registered for the same action does not count.
        val receivers = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        assertTrue(receivers.any {
            it.broadcastReceiver is ManagedConfigReceiver &&
                it.intentFilter.hasAction(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
        })
    }

    @Test
    fun managedConfigurationLetsTheStubScreenContinueHome() {
        val app = RuntimeEnvironment.getApplication()
        val restrictions = app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        // The restrictions are set before the activity is built, so they are already present when
        // the stub screen first reads them.
        shadowOf(restrictions).setApplicationRestrictions(Bundle().apply {
            putString("user", "device-user")
            putString("password", "device-password")
            putLong("device_id", 7L)
        })

        val activity = Robolectric.buildActivity(ManagedStubActivity::class.java).setup().get()
        // Idling lets work the activity posted to the main looper finish before the button's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val continueButton = activity.findViewById<View>(R.id.continue_button)
        assertEquals(View.VISIBLE, continueButton.visibility)

        continueButton.performClick()
        // nextStartedActivity returns the intent the click started, and its component must name
        // HomeContainerActivity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeContainerActivity::class.java.name, started.component?.className)
    }
}
