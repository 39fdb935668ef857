// Test helper: starts the stand-in server and returns the Koin graph SpacesApplication built.
package com.motorola.api

import com.motorola.api.authentication.AuthenticationDataSource
import com.motorola.api.lenovoidauth.AuthDataSource
import com.motorola.billingclient.lenovoid.errors.LenovoIDError
import com.motorola.repository.model.remote.LenovoIDTokenResult
import com.motorola.repository.model.remote.LenovoIDUserInfoResult
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.SignUpData
import com.motorola.repository.model.ManagedApp
import com.motorola.repository.model.remote.AddManagedMemberBody
import com.motorola.repository.model.remote.PairingCodeVerificationBody
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.UrlStore
import com.motorola.database.datasource.FamilyMemberDataSource
import android.os.Looper
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import standin.LenovoIdRole
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

object StandInGraph {
    // Lenovo ID with nobody signed in, so the repositories' session refresh finds no Lenovo ID token.
    val nobodySignedInToLenovoId = module {
        single<AuthDataSource> {
            object : AuthDataSource {
                override fun isMotoAccountAvailable() = false
                override suspend fun fetchToken() = LenovoIDTokenResult.Failure(LenovoIDError.ACCOUNT_NOT_LOGGED_IN)
                override suspend fun logOut() {}
                override suspend fun fetchUserDetails(): LenovoIDUserInfoResult = error("nobody signed in")
            }
        }
    }

    fun start(): Koin {
        StandInServer.start()
        return GlobalContext.get()
    }

    /** Ends the test's Application as its process would end: its database closed (each test's app has its own files), then its Koin graph. */
    fun stop() {
        // After a login the Lenovo ID library refreshes the profile on a thread of its own, holding the library's lock;
        // a preferences write it made after the test had ended would wait forever on the reset write queue.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values.any { stack -> stack.any { it.methodName == "refreshUki" } }) Thread.sleep(20)
        GlobalContext.getOrNull()?.getOrNull<com.motorola.database.DatabaseProvider>()?.database?.run {
            // Opened first: Room's first open takes the open helper's lock before the close lock, close the other way
            // round, so closing while a background query opens the database deadlocks both.
            openHelper.writableDatabase
            close()
        }
        org.koin.core.context.stopKoin()
    }

    /** Builds the Application again on the same files, as a new process would: no database or DataStore file open. */
    fun restart(): Koin {
        stop()
        val activeFiles = Class.forName("androidx.datastore.core.FileStorage").getDeclaredField("activeFiles")
        activeFiles.isAccessible = true
        (activeFiles.get(null) as MutableSet<*>).clear()
        org.robolectric.RuntimeEnvironment.getApplication().onCreate()
        return GlobalContext.get()
    }

    // Signs up and logs in, then stores what the repository stores: the signed token, the hub URL, the hub token.
    suspend fun logIn(koin: Koin): FamilyHubApi {
        val auth = koin.get<AuthenticationDataSource>()
        val email = "leo${System.nanoTime()}@mail.example"
        val ticket = lenovoIdTicket(email)
        auth.signUpFederated(SignUpData("Leo", email, null), ticket)
        val login = (auth.loginControllerAccount(null, email, "", ticket) as APIResult.Success).response as APIResponse.Login
        koin.get<TokenStore>().saveToken(login.signedToken)
        koin.get<UrlStore>().saveUrl(login.url)
        val hub = koin.get<FamilyHubApi>()
        val token = (hub.getFamilyHubToken(null, null, false, null, null) as APIResult.Success).response as APIResponse.FamilyHubToken
        koin.get<TokenStore>().updateFamilyHubToken(token.token!!)
        // The session starts the Application's family data sync: it settles once it has stored the signed-in member,
        // so that a test switching sessions next does not race it.
        waitFor { kotlinx.coroutines.runBlocking { koin.get<FamilyMemberDataSource>().getDeviceOwner() } != null }
        return hub
    }

    // Logs the admin in, adds a managed child whose device pairs with its code and reports [packages] as its apps,
    // then goes back to the admin's session; returns the child's id.
    suspend fun childWithApps(koin: Koin, packages: List<String>): Long {
        val tokens = koin.get<TokenStore>()
        val hub = logIn(koin)
        val admin = tokens.readFamilyHubToken()!!
        val added = (hub.addManagedMember(AddManagedMemberBody("Mia")) as APIResult.Success).response as APIResponse.ManagedMemberData
        val signed = (hub.verifyPairingCode(PairingCodeVerificationBody(added.pairingCode!!, "child-device", "")) as APIResult.Success).response as APIResponse.Pairing
        tokens.saveToken(signed.signedToken)
        tokens.updateFamilyHubToken(((hub.getFamilyHubToken(null, null, false, null, null) as APIResult.Success).response as APIResponse.FamilyHubToken).token!!)
        koin.get<ManagedAppRepository>().setManagedApps(true, "push", packages.map { ManagedApp(it, it.removePrefix("com."), null, false) })
        tokens.updateFamilyHubToken(admin)
        familyChanged(koin, added.familyId!!)
        return added.familyId!!
    }

    /** The push the family hub sends when [memberId] joined or changed; waits until the family data sync stored it. */
    fun familyChanged(koin: Koin, memberId: Long) {
        val owner = kotlinx.coroutines.runBlocking { koin.get<FamilyMemberDataSource>().getDeviceOwner()!!.id }
        val data = org.json.JSONObject().put("action", "family-changed").put("targetRecipient", owner).put("affectedFamilyMemberId", memberId)
        org.robolectric.Robolectric.setupService(com.motorola.spaces.manager.service.firebase.SpacesFirebaseMessagingService::class.java)
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("spaces@fcm").addData("data", data.toString()).build())
        waitFor { kotlinx.coroutines.runBlocking { koin.get<FamilyMemberDataSource>().getMember(memberId) } != null }
    }

    /** Registers [email] on the stand-in Lenovo ID server (or, [again], logs it in) as the library does and returns a service ticket of it. */
    fun lenovoIdTicket(email: String, again: Boolean = false): String {
        fun post(path: String, form: String) = (URL(System.getProperty("spaces.server") + "/accounts.example" + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }.substringAfter("<Value>").substringBefore("</Value>")
        }
        val tgt = if (again) post("/authen/1.2/tgt/user/get", "email=$email&password=Passw0rd!x") else {
            post("/web/v2/sendcode", "email=$email&type=1")
            post("/accounts/1.4/regLogin", "email=$email&code=${LenovoIdRole.sentCode(email, 1)}&password=Passw0rd!x")
        }
        return post("/authen/1.2/st/getbycredential", "lpsutgt=$tgt")
    }
}

/** Runs the main looper until [condition] holds, for about four seconds at most. */
fun waitFor(condition: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
}
