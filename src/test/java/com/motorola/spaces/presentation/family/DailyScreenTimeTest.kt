/*
 * Drives ManageTimeViewModel with actions to set a child's daily limit, waits for its Saved state,
 * and reads the limit back through FamilyRepository from the same Koin graph. A second ViewModel,
 * opened on the kept value, then deletes it. Values are counted in five-minute steps, so
 * SetTime(2, 3) means 135 minutes. The read-back may come as either the domain or the repository
 * ScreenTime type, so every check tries the domain type first and falls back to the other.
 */
package com.motorola.spaces.presentation.family

import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.spaces.domain.model.remote.APIResponse as DomainResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import familytimestate.ManageTimeAction
import familytimestate.ManageTimeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A child's daily screen-time limit set through the daily-use screen's ViewModel on the Application's graph, read back from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class DailyScreenTimeTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminSetsAChildsDailyLimitAndThenLiftsIt() {
        val koin = StandInGraph.start()
        val child = runBlocking {
            val hub = StandInGraph.logIn(koin)
            ((hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData).familyId!!
        }
        val family = koin.get<FamilyRepository>()
        // A limit never set is the whole day, as the child device reads it.
        val unset = runBlocking { family.getScreenTime(child) } as ApiResult.Success
        // 24 × 60 = 1440 minutes: the full day stands for no limit.
        assertEquals(24 * 60L, (unset.response as? DomainResponse.ScreenTime)?.minutes ?: (unset.response as APIResponse.ScreenTime).minutes)
        val screen = koin.get<ManageTimeViewModel>()
        // Init gives the ViewModel the child id and name, with 0 minutes as a new limit, before
        // any change.
        screen.dispatch(ManageTimeAction.Init(child, "Mia", 0, isNew = true))
        // 2 h and three five-minute steps.
        screen.dispatch(ManageTimeAction.SetTime(2, 3))
        // save() completes asynchronously, so the test waits for the Saved state before reading.
        screen.save()
        waitFor { screen.screenState.value == ManageTimeViewModel.ScreenState.Saved }

        val kept = runBlocking { family.getScreenTime(child) } as ApiResult.Success
        // 2 × 60 + 3 × 5 = 135 minutes.
        assertEquals(135L, (kept.response as? DomainResponse.ScreenTime)?.minutes ?: (kept.response as APIResponse.ScreenTime).minutes)

        // The screen opened again shows the kept limit; removing it gives the whole day.
        val again = koin.get<ManageTimeViewModel>()
        // Opened on the kept 135 minutes, not as a new limit.
        again.dispatch(ManageTimeAction.Init(child, "Mia", 135, isNew = false))
        // 135 splits into 135 / 60 = 2 hours and 15 minutes, which is 3 five-minute steps.
        assertEquals(ManageTimeViewModel.TimeState("Mia", 2, 3, false), again.timeState.value)
        // delete() also ends in the Saved state, which the next wait relies on.
        again.delete()
        waitFor { again.screenState.value == ManageTimeViewModel.ScreenState.Saved }
        val lifted = runBlocking { family.getScreenTime(child) } as ApiResult.Success
        // With the limit deleted, the read gives the full day again.
        assertEquals(24 * 60L, (lifted.response as? DomainResponse.ScreenTime)?.minutes ?: (lifted.response as APIResponse.ScreenTime).minutes)
    }
}
