package com.motorola.api.authentication

import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.SignUpData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up then log-in with the same user, through the app's Koin graph, against the stand-in auth server. */
@RunWith(RobolectricTestRunner::class)
class SignUpLogInStandInTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun signUpThenLogInWithTheSameUser() = runBlocking {
        val auth = StandInGraph.start().get<AuthenticationDataSource>()
        val email = "ana${System.nanoTime()}@mail.example"

        val signUp = (auth.signUpFederated(SignUpData("Ana", email, null), StandInGraph.lenovoIdTicket(email)) as APIResult.Success).response as APIResponse.SignUp
        assertEquals("https://familyhub.example/", signUp.url)

        // A later Lenovo ID login gives another ticket of the same Lenovo ID account: it signs the same user in.
        val again = StandInGraph.lenovoIdTicket(email, again = true)
        assertEquals("userAlreadyExists", (auth.signUpFederated(SignUpData("Ana", email, null), again) as APIResult.Failure).description)
        val login = (auth.loginControllerAccount(null, email, "", again) as APIResult.Success).response as APIResponse.Login
        assertEquals("https://familyhub.example/", login.url)

        val wrong = auth.loginControllerAccount(null, email, "", "not-a-ticket") as APIResult.Failure
        assertEquals(401, wrong.code)
        assertEquals("invalidToken", wrong.description)
    }
}
