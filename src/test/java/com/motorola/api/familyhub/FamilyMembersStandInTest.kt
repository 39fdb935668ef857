package com.motorola.api.familyhub

import com.motorola.api.ShadowSharedCounter
import com.motorola.api.ShadowSharedCounterFactory
import com.motorola.api.StandInGraph
import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.authentication.SignUpData
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.UrlStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The family hub reached at the URL the log-in gave: add a member, list it, remove it; removing it again fails. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSharedCounterFactory::class, ShadowSharedCounter::class], instrumentedPackages = ["androidx.datastore.core"])
class FamilyMembersStandInTest {
    @After
    fun tearDown() = stopKoin()

    // Signs up and logs in, then stores what the repository stores: the signed token, the hub URL, the hub token.
    private suspend fun logIn(koin: Koin): FamilyHubApi {
        val auth = koin.get<AuthenticationDataSource>()
        val email = "leo${System.nanoTime()}@mail.example"
        auth.signUpFederated(SignUpData("Leo", email, null), "federated")
        val login = (auth.loginControllerAccount(null, email, "federated", "") as APIResult.Success).response as APIResponse.Login
        koin.get<TokenStore>().saveToken(login.signedToken)
        koin.get<UrlStore>().saveUrl(login.url)
        val hub = koin.get<FamilyHubApi>()
        val token = (hub.getFamilyHubToken(null, null, false, null, null) as APIResult.Success).response as APIResponse.FamilyHubToken
        koin.get<TokenStore>().updateFamilyHubToken(token.token!!)
        return hub
    }

    @Test
    fun listsAMemberAfterAddingIt() = runBlocking {
        val hub = logIn(StandInGraph.start())

        val added = (hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData

        val members = ((hub.getFamilyMembers() as APIResult.Success).response as APIResponse.FamilyMembers).members
        assertEquals(listOf("Leo", "Mia"), members.map { it.firstName })
        assertEquals(added.familyId, members.last().id)
    }

    @Test
    fun removingAnUnknownMemberComesBackAsFamilyMemberNotFound() = runBlocking {
        val hub = logIn(StandInGraph.start())
        val added = (hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData

        assertEquals(APIResult.Success(null), hub.unlinkFamilyMember(added.familyId!!))
        val failure = hub.unlinkFamilyMember(added.familyId!!) as APIResult.Failure
        assertEquals(404, failure.code)
        assertEquals("familyMemberNotFound", failure.description)
    }
}
