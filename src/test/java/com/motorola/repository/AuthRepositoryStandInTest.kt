package com.motorola.repository

import com.motorola.api.StandInGraph
import account.AccountService
import com.motorola.api.authentication.AppConfig
import com.motorola.api.authentication.ServerUrlObserver
import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.lenovoidauth.AuthDataSource
import com.motorola.api.metrics.UrlObserver
import com.motorola.billingclient.lenovoid.errors.LenovoIDError
import com.motorola.repository.model.remote.LenovoIDTokenResult
import com.motorola.repository.model.remote.LenovoIDUserInfoResult
import com.motorola.repository.model.remote.CloudServer
import com.motorola.repository.model.remote.authentication.SignUpData
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.UrlStore
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.FamilyHubRole
import standin.StandInServer

/**
 * Signing up and logging in through the AuthRepository of the Application's Koin graph, against the stand-in
 * authentication server: the signed token and the family hub address are kept; a wrong password is refused; an
 * account registered through the AccountService logs in, and registering it twice is refused; the logged-in admin's
 * family hub session invites a member once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class AuthRepositoryStandInTest {

    // The api layer's server configuration and Lenovo ID data source, which no module of this branch binds yet.
    private val koin get() = GlobalContext.get()
    /**
     * A getter, not a stored value, so each use resolves from the current global graph.
     */
    private val auth get() = koin.get<AuthRepository>()

    @Before
    fun startServer() {
        StandInServer.start()
        // Loaded after the server starts and before any test resolves the repository, so the
        // repository each test gets sees these definitions.
        loadKoinModules(StandInGraph.nobodySignedInToLenovoId)
    }

    @After
    fun tearDown() {
        StandInGraph.stop()
    }

    /**
     * Success results give their class name followed by null. Error results add the pair of code
     * and message.
     */
    private fun describe(result: ApiResult) = "${result.javaClass.simpleName} ${(result as? ApiResult.Error)?.let { it.code to it.message }}"

    @Test
    fun signedUpUserLogsIn() = runBlocking {
        val email = "ana${System.nanoTime()}@example.com"
        val signUp = auth.signUpFederated(SignUpData("Ana", email, null), "ana", StandInGraph.lenovoIdTicket(email))
        assertTrue(describe(signUp), signUp is ApiResult.Success)
        // An empty auth token is what isUserLogged reads as logged out, as the next assertion
        // checks.
        koin.get<TokenStore>().updateAuthToken("")
        assertFalse(auth.isUserLogged())

        // The log-in takes a second ticket for the same email, requested with again = true.
        val login = auth.loginControllerAccount("Ana", "", email, null, "ana", StandInGraph.lenovoIdTicket(email, again = true))
        assertTrue(describe(login), login is ApiResult.Success)
        assertTrue(auth.isUserLogged())
        // A successful log-in keeps the family hub address the server returned.
        assertEquals("https://familyhub.example/", koin.get<UrlStore>().get())
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        val email = "ben${System.nanoTime()}@example.com"
        koin.get<AccountService>().signUp("Ben", email, null, "Secret-2x")
        koin.get<TokenStore>().updateAuthToken("")
        // loginDevice sends the email and password directly. A wrong password must give
        // AuthServerError and leave the user logged out.
        val login = auth.loginDevice(email, "wrong")
        assertTrue(describe(login), login is ApiResult.AuthServerError)
        assertFalse(auth.isUserLogged())
    }

    @Test
    fun accountRegisteredOnceLogsIn() = runBlocking {
        val accounts = koin.get<AccountService>()
        val email = "cid${System.nanoTime()}@example.com"
        val signUp = accounts.signUp("Cid", email, null, "Secret-3x")
        assertTrue(describe(signUp), signUp is ApiResult.Success)
        val again = accounts.signUp("Cid", email, null, "Secret-3x")
        // The second sign-up with the same email must come back as an AuthServerError with HTTP
        // 409. The cast fails the test if another type comes back.
        assertEquals(409, (again as ApiResult.AuthServerError).code)
        val login = auth.loginDevice(email, "Secret-3x")
        assertTrue(describe(login), login is ApiResult.Success)
    }

    @Test
    fun loggedInAdminInvitesAMemberOnce() = runBlocking {
        val email = "eve${System.nanoTime()}@example.com"
        koin.get<AccountService>().signUp("Eve", email, null, "Secret-4x")
        assertTrue(auth.loginDevice(email, "Secret-4x") is ApiResult.Success)
        val family = koin.get<FamilyRepository>()
        // The family hub session must be opened successfully before any invitation call.
        val session = family.updateFamilyHubToken(false)
        assertTrue(describe(session), session is ApiResult.Success)

        val invitee = "fay${System.nanoTime()}@example.com"
        val invite = family.inviteMember("Fay", invitee, "en", true, null)
        assertTrue(describe(invite), invite is ApiResult.Success)
        assertNotNull(FamilyHubRole.invitationCode(invitee))
        val again = family.inviteMember("Fay", invitee, "en", true, null)
        // Inviting the same address a second time is refused with 409.
        assertEquals(409, (again as ApiResult.Error).code)
    }
}
