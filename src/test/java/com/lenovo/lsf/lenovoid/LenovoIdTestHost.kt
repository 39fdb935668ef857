// Test host for the Lenovo ID library: the in-memory keystore, a signing certificate on the app's package (the
// library sends its hash with each ticket request), the stand-in account server and the library's init.
package com.lenovo.lsf.lenovoid

import android.app.Application
import android.content.pm.Signature
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.Base64

object LenovoIdTestHost {
    const val REALM = "com.motorola.spaces"

    // A throwaway self-signed certificate (CN=test), made for these tests.
    private const val CERT = "MIIBvzCCASigAwIBAgIJAMeA/cHZXS8cMA0GCSqGSIb3DQEBCwUAMA8xDTALBgNVBAMTBHRlc3QwIBcNMjYxMjE4MTQzMDU5WhgPMjA1NDA1MDUxNDMwNTlaMA8xDTALBgNVBAMTBHRlc3QwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAJ/IhdGIkIKMps+ktIkhjfJ0Z/8zzmSU04aX16M8Xh10ccEnT87kr5OfxQcp0uwvnXTKjtsrcRp+78ygiO+a7XwfjlfrtqnitlWf+L1BvJ3+X0oDLaJXud3FJjsBaJ7CmCh02uC9otYzKK9SyT0kGV3GylWaoYejSdYhGD9EKIENAgMBAAGjITAfMB0GA1UdDgQWBBTvUOJpypjGkkYt9EIqkjJgoeAB0TANBgkqhkiG9w0BAQsFAAOBgQCEO7lz6IhTgzucAdh85pffqHqGgtGXoF3i9K/mCRGXnUt7U8rSdB5cd4yk7R1VEK1gIqlWRC+dyhPJ1LfWbULzU5w3bfjNa4vY9aKQZwM3Aw7PJNm4ocRDq+9iIR0ycLUovUmXHKX2zbftT/kPPTnxKgU0Xbdd1fx3bjMfPbZXUw=="

    fun start(app: Application) {
        FakeAndroidKeyStore.install()
        // Singletons that keep the previous test's Application within the shared Robolectric sandbox.
        resetStatic(com.lenovo.lsf.lenovoid.data.EncryptedSharedPreferencesSingleton::class.java, "encryptedSharedPreferences")
        resetStatic(com.motorola.billingclient.lenovoid.implementation.LenovoIdClient::class.java, "instance")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature(Base64.getDecoder().decode(CERT)))
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
        // Each Robolectric sandbox has its own StandInServer; point the shared property at this sandbox's one.
        System.setProperty("spaces.server", StandInServer.start())
        LenovoIDApi.init(app, REALM, null, null, null)
    }

    private fun resetStatic(type: Class<*>, field: String) =
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    /** Runs the main looper until [done] holds (tasks run their network part on background threads). */
    fun waitUntil(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

/** Registers [email] with [password] through the library (code from the stand-in's outbox), then logs it out. */
fun LenovoIdTestHost.newAccount(app: Application, email: String, password: String) {
    check(com.lenovo.lsf.lenovoid.net.LenovoIdServerApi.getVerifyCodeSafeV2(app, email, 1, "", "", "", "") == null)
    val code = standin.LenovoIdRole.sentCode(email, 1)!!
    check(!com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper.regLogin(app, email, code, "", null, password).errFlag)
    com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper.logout(app, email, true)
}

/** The first view under this one (itself included) of type [T] that [match] accepts. */
inline fun <reified T : android.view.View> android.view.View.find(noinline match: (T) -> Boolean = { true }): T? =
    allViews().filterIsInstance<T>().firstOrNull(match)

fun android.view.View.allViews(): Sequence<android.view.View> = sequence {
    yield(this@allViews)
    if (this@allViews is android.view.ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).allViews())
}
