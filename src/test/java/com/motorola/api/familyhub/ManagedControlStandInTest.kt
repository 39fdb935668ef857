/*
 * Sets and reads back a managed child's age rating and bonus time through ManagedAppRepository,
 * which uses the session tokens stored by StandInGraph.logIn. The child is added through the hub
 * first, and its familyId is the id that the repository calls take.
 */
package com.motorola.api.familyhub

import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.repository.ManagedAppRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A managed child's age rating and bonus time, set through the family hub, come back as set. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class ManagedControlStandInTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun ageRatingAndBonusTimeComeBackAsSet() = runBlocking {
        val koin = StandInGraph.start()
        val hub = StandInGraph.logIn(koin)
        // familyId identifies the child in every managed-control call below.
        val child = ((hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData).familyId!!
        val managed = koin.get<ManagedAppRepository>()

        assertEquals(APIResult.Success(null), managed.setAgeRating(child, "PEGI_12"))
        // AgeRating compares by value, so the read-back must carry exactly the rating that was
        // set.
        assertEquals(APIResponse.AgeRating("PEGI_12"), (managed.getAgeRating(child) as APIResult.Success).response)

        // Bonus time adds up rather than replacing: 15 then 10 reads back as 25.
        managed.addBonusTime(child, 15)
        managed.addBonusTime(child, 10)
        assertEquals(APIResponse.BonusTime(25), (managed.getManagedBonusTime(child) as APIResult.Success).response)
        // An id that no family member has gives familyMemberNotFound, not an empty rating.
        assertEquals("familyMemberNotFound", (managed.getAgeRating(999_999L) as APIResult.Failure).description)
    }
}
