package com.motorola.repository

import com.motorola.api.StandInGraph
import android.content.Context
import com.motorola.api.authentication.AppConfig
import com.motorola.api.authentication.ConfigProvider
import com.motorola.api.authentication.ServerUrlObserver
import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubDataSourceImpl
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.familyhub.mapper.MemberIdProvider
import com.motorola.api.familyhub.mapper.MemberMapper
import com.motorola.api.familyhub.mapper.PairingCodeProvider
import com.motorola.api.lenovoidauth.AuthDataSource
import com.motorola.api.metrics.UrlObserver
import com.motorola.billingclient.lenovoid.errors.LenovoIDError
import com.motorola.database.DatabaseProvider
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.database.datasource.FamilyMemberDataSourceImpl
import com.motorola.database.datasource.FamilyMemberMapper
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.model.remote.CloudServer
import com.motorola.repository.model.remote.LenovoIDTokenResult
import com.motorola.repository.model.remote.LenovoIDUserInfoResult
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.UrlStore
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import com.motorola.spaces.sharedprefs.injection.bedrockSharedPrefsModule
import com.motorola.spaces.sharedprefs.repository.SpacesAppStateDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.Role
import standin.StandInServer

/**
 * The family repository through the Koin graph the Application starts, against the stand-in family hub: a signed-in
 * admin's family lists the members added before, a 401 is refreshed once and the call retried, and a 401 that the
 * refresh meets too forces the logout.
 */
@RunWith(RobolectricTestRunner::class)
// The multi-process DataStore runs with its shared counter shadowed (one process here).
@Config(instrumentedPackages = ["androidx.datastore.core"])
class FamilyRepositoryStandInTest {

    // Definitions that the api, database, domain and Lenovo ID modules give once they are in this branch.
    private val koin get() = GlobalContext.get()
    private val family get() = koin.get<FamilyRepository>()

    @Before
    fun signInAdmin() = runBlocking {
        // The role is an object that outlives each test, so its sessions, members, counters and
        // seen tokens are cleared first.
        FamilyHubTestRole.reset()
        val server = StandInServer.start()
        // put returns the role the host had before, which is kept so tearDown can restore it.
        hubRole = StandInServer.roles.put("familyhub.example", FamilyHubTestRole)
        loadKoinModules(StandInGraph.nobodySignedInToLenovoId)
        // What the sign-in keeps: the signed token and the family hub address; then the family hub session.
        koin.get<TokenStore>().updateAuthToken("signed-admin")
        koin.get<UrlStore>().saveUrl("$server/familyhub.example/")
        // The role's member list is empty after the reset, so this first session request also
        // makes it add the Admin member.
        val session = family.updateFamilyHubToken(false)
        assertTrue(describe(session), session is ApiResult.Success)
    }

    private fun describe(result: ApiResult) = "${result.javaClass.simpleName} ${(result as? ApiResult.Error)?.let { it.code to it.message }}"

    /**
     * Null when the host had no role before, in which case tearDown leaves the test role
     * registered.
     */
    private var hubRole: Role? = null

    @After
    fun tearDown() {
        hubRole?.let { StandInServer.roles["familyhub.example"] = it }
        StandInGraph.stop()
    }

    @Test
    fun familyListsTheMembersAddedBefore() = runBlocking {
        family.createManagedMember("Ana", null, null)
        family.createManagedMember("Ben", null, null)
        // The role keeps members in insertion order: Admin from the setup's session, then Ana and
        // Ben.
        assertEquals(listOf("Admin", "Ana", "Ben"), family.getMembers().map { it.name })
    }

    @Test
    fun unauthorizedCallIsRefreshedOnceAndRetried() = runBlocking {
        val members = family.getMembers()
        // Blanks every session's token but keeps the device hashes. The next call gets 401, while
        // a refresh sent with the stored hash still succeeds.
        FamilyHubTestRole.expireTokens()
        val result = family.getDevices(members)
        assertTrue(describe(result), result is ApiResult.Success)
        // Exactly one refresh happens, so the repository retries once and does not loop.
        assertEquals(1, FamilyHubTestRole.refreshes)
        // The last bearer the role saw is the token the refresh stored, so the retried call used
        // the new token.
        assertEquals(koin.get<TokenStore>().readFamilyHubToken(), FamilyHubTestRole.tokensSeen.last())
    }

    @Test
    fun unauthorizedRefreshForcesTheLogout() = runBlocking {
        val members = family.getMembers()
        // Removes every session, so both the call and the token refresh get 401.
        FamilyHubTestRole.endSessions()
        val result = family.getDevices(members)
        assertTrue(describe(result), result is ApiResult.AuthServerError)
        // A refused refresh must leave LOGIN_EXPIRED as the logout reason.
        assertEquals("LOGIN_EXPIRED", koin.get<SpacesAppStateDataSource>().getNotifyLogoutReason())
        // The forced logout also empties the locally stored members.
        assertEquals(emptyList<Any>(), koin.get<FamilyMemberDataSource>().getMembers())
    }
}
