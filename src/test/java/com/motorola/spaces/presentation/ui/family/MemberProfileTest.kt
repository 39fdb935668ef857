/*
 * A non-managed member's profile fragment is shown in a bare FragmentActivity, and the member is
 * removed through its confirmation dialog. recording() builds a Proxy for any interface: it
 * answers hashCode and toString itself and passes every other call's name and arguments to the
 * given lambda. setUp adds familyModule, proxies for FamilyRepository, LocationRepository and
 * DeviceInfoRepository, and factories for two use cases built from them. So the profile, the
 * member, the location and the device all come from these proxies. unlinkFamilyMember's id is
 * recorded in unlinked, which the test checks once the activity finishes.
 */
package com.motorola.spaces.presentation.ui.family

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.motorola.api.waitFor
import com.motorola.repository.repository.LocationRepository
import com.motorola.spaces.R
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.usecase.GetDeviceForFamilyMemberUserCase
import com.motorola.spaces.domain.usecase.HasEditingPrivileges
import com.motorola.spaces.presentation.ui.family.injection.familyModule
import com.motorola.spaces.presentation.ui.family.profile.nonmanaged.ProfileFamilyMemberNonManagedFragment
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import model.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import com.motorola.api.StandInGraph
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import repository.DeviceInfoRepository

/**
 * A non-managed member's profile as the Application's Koin graph builds it, with the family module
 * and the use cases it needs added; the repositories, not yet in this branch's graph, record calls.
 */
@RunWith(RobolectricTestRunner::class)
class MemberProfileTest {
    /**
     * getProfileDetails returns this profile. It has the Root role and canEdit set to true.
     */
    private val owner = AccountInfo.ProfileDetails(id = 1, name = "Olga", memberRole = MemberRole.Root, canEdit = true)
    /**
     * The id 8 matches the intent extra. The name, e-mail and device fields are what the test
     * reads back from the views.
     */
    private val member = AccountInfo.FamilyMemberInfo(id = 8, name = "Ben", email = "ben@example.com", memberRole = MemberRole.Admin)
    /**
     * Holds the first argument of each unlinkFamilyMember call.
     */
    private val unlinked = mutableListOf<Any?>()

    /**
     * Java's Proxy passes null args to a method with no parameters, so the lambda gets an empty
     * array instead.
     */
    private inline fun <reified T> recording(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "hashCode" -> 8
                "toString" -> "recording ${T::class.simpleName}"
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T

    @Before
    fun setUp() {
        // Methods not named here return null.
        val family = recording<FamilyRepository> { name, args ->
            when (name) {
                "getFamilyMemberFlow" -> flowOf(member.takeIf { args[0] == 8L })
                "getProfileDetails" -> owner
                "unlinkFamilyMember" -> { unlinked += args[0]; ApiResult.Success() }
                else -> null
            }
        }
        // getMemberLocationFlow emits a single null. Every other LocationRepository method returns
        // null.
        val location = recording<LocationRepository> { name, _ -> if (name == "getMemberLocationFlow") flowOf(null) else null }
        // Every DeviceInfoRepository call, whatever its name, returns this same DeviceInfo. Its
        // model text is checked on the profile.
        val devices = recording<DeviceInfoRepository> { _, _ -> DeviceInfo(1, "d1", 8, "moto g", "android", "15", "1.0", "motorola") }
        loadKoinModules(listOf(familyModule, module {
            single { family }
            single { location }
            single { devices }
            // Both use cases are built per request from the graph, which here resolves to the
            // proxies above.
            factory { HasEditingPrivileges(get()) }
            factory { GetDeviceForFamilyMemberUserCase(get()) }
        }))
    }

    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminOpensAMembersProfileAndRemovesThem() {
        // The member id goes on the activity's intent, since the fragment is added to this
        // activity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, Intent().putExtra("familyMemberId", 8L)).setup().get()
        // commitNow adds the fragment synchronously, so its views exist before the waits below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileFamilyMemberNonManagedFragment()).commitNow()
        // The name appears only after the member flow has been collected, so the test waits for
        // it.
        waitFor { activity.findViewById<TextView>(R.id.profileName).text == "Ben" }
        assertEquals("ben@example.com", activity.findViewById<TextView>(R.id.profileEmail).text)
        assertTrue(activity.findViewById<TextView>(R.id.profileDeviceModel).text.contains("moto g"))

        // The remove button opens a confirmation. Its positive button, tapped next, is what starts
        // the unlink.
        activity.findViewById<Button>(R.id.buttonRemoveProfile).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The activity finishes after the unlink returns Success.
        waitFor { activity.isFinishing }
        // Exactly one unlink was made, for member 8.
        assertEquals(listOf<Any?>(8L), unlinked)
        assertTrue(activity.isFinishing)
    }
}
