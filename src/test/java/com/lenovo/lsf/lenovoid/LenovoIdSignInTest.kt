package com.lenovo.lsf.lenovoid

import android.app.Application
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LenovoIdRole
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LenovoIdSignInTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val email = "user${System.nanoTime()}@mail.example"

    @Before
    fun setUp() {
        LenovoIdTestHost.start(app)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun registerThenLogin() {
        assertNull(LenovoIdServerApi.getVerifyCodeSafeV2(app, email, 1, "", "", "", ""))
        val code = LenovoIdRole.sentCode(email, 1)!!
        val reg = NormalSingleUserAuthHelper.regLogin(app, email, code, "", null, "Passw0rd!x")
        assertTrue(reg.resultData, !reg.errFlag)
        assertEquals(2, NormalSingleUserAuth.getStatus(app))
        val st = LenovoIDApi.getStDataInfoEx(app, "com.motorola.spaces")
        assertTrue(st.errorCode, st.isStinfo)
    }
}
