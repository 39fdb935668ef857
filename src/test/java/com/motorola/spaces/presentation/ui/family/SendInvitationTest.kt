/*
 * Drives the send-invitation ViewModel from familyModule with the family and cloud-server
 * repositories replaced by reflective proxies. viewModel loads those proxies and the classes the
 * ViewModel's graph resolves into the global Koin context, resolves the ViewModel, and gives it a
 * two-entry role list. Each test picks a role by index, waits on uiState, and reads what
 * inviteMember received from the shared invited list. StandInGraph.stop runs after every test.
 */
package com.motorola.spaces.presentation.ui.family

import com.motorola.api.waitFor
import com.motorola.spaces.core.model.MemberRole as FamilyRole
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.AppsLimitRepository
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.usecase.remote.IsMaxAdminsReached
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationUiState
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel
import com.motorola.spaces.presentation.ui.family.injection.familyModule
import db.ImageEncoder
import java.lang.reflect.Proxy
import member.MemberRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import com.motorola.api.StandInGraph
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import provision.ProvisionHelper

/**
 * Inviting by e-mail with a role, through the send-invitation ViewModel the family module builds on
 * the Application's Koin graph; the repositories, not yet in this branch's graph, record calls.
 */
@RunWith(RobolectricTestRunner::class)
class SendInvitationTest {
    /**
     * Argument lists of the inviteMember calls in call order, each without its last argument; the
     * tests wait on its size and read the e-mail and role flag from its entries.
     */
    private val invited = mutableListOf<List<Any?>>()

    /**
     * Builds a JDK dynamic proxy for interface T that routes every call to answer with the method
     * name and its arguments, or an empty array when there are none. hashCode and toString are
     * answered here because the answer lambdas return null for names they don't know, and a null
     * result for hashCode's primitive Int makes the proxy throw.
     */
    private inline fun <reified T> recording(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "hashCode" -> 9
                "toString" -> "recording ${T::class.simpleName}"
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T

    private fun viewModel(admins: Int, maxAdmins: Int): SendInvitationViewModel {
        // getMembers returns `admins` members, all with the Admin role, numbered from 1; admins =
        // 2 gives ids 1 and 2, named A0 and A1. inviteMember records its arguments without the
        // last one and reports InviteSuccess.
        val family = recording<FamilyRepository> { name, args ->
            when (name) {
                "getMembers" -> List(admins) { AccountInfo.FamilyMemberInfo(id = it + 1L, name = "A$it", memberRole = FamilyRole.Admin) }
                "inviteMember" -> { invited += args.dropLast(1); ApiResult.InviteSuccess }
                else -> null
            }
        }
        // Only getMaxAdminsPerFamily answers, with maxAdmins; together with the admin count from
        // getMembers, this sets the two cases the tests check.
        val cloud = recording<CloudServerRepository> { name, _ -> if (name == "getMaxAdminsPerFamily") maxAdmins else null }
        // The extra module binds the proxies with single, so every resolution in this test gets
        // the same recording instances.
        loadKoinModules(listOf(familyModule, module {
            single { family }
            single { cloud }
            factory { IsMaxAdminsReached(get(), get()) }
            factory { ProvisionHelper(get()) }
            factory { AppsLimitRepository() }
            factory { ImageEncoder() }
        }))
        // members maps selection index to role: index 0 is Admin and index 1 is Member, which is
        // how changeSelectedRole(0) and changeSelectedRole(1) pick roles below.
        return GlobalContext.get().get<SendInvitationViewModel>().also { it.members = listOf(MemberRole.Admin, MemberRole.Member) }
    }

    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminInvitesAnotherAdminAndAChild() {
        // One admin against a limit of two leaves room for one more, so choosing Admin is expected
        // to enable submitting.
        val model = viewModel(admins = 1, maxAdmins = 2)
        model.changeSelectedRole(0)
        waitFor { model.uiState.value == SendInvitationUiState.SubmitEnabled }
        model.invite("Carl", "carl@example.com", null)
        // invite completes in the background; waiting on invited's size makes sure the first call
        // has landed before the role is changed.
        waitFor { invited.size == 1 }
        model.changeSelectedRole(1)
        waitFor { model.uiState.value == SendInvitationUiState.SubmitEnabled }
        model.invite("Dora", "dora@example.com", null)
        waitFor { invited.size == 2 }
        // The fourth argument says whether the invited person joins as a plain member.
        assertEquals(listOf("carl@example.com", false), invited[0].let { listOf(it[1], it[3]) })
        assertEquals(listOf("dora@example.com", true), invited[1].let { listOf(it[1], it[3]) })
        // After the second invitation the ViewModel is expected to settle on InviteSuccess.
        waitFor { model.uiState.value == SendInvitationUiState.InviteSuccess }
        assertEquals(SendInvitationUiState.InviteSuccess, model.uiState.value)
    }

    @Test
    fun theAdminRoleIsRefusedOnceTheFamilyHasItsMaximumOfAdmins() {
        // Two admins against a limit of two, so choosing Admin must be refused.
        val model = viewModel(admins = 2, maxAdmins = 2)
        val states = mutableListOf<SendInvitationUiState>()
        // observeForever records every emitted state in order, including states that are replaced
        // before uiState.value could be read.
        model.uiState.observeForever { states += it }
        model.changeSelectedRole(0)
        waitFor { states.size >= 2 }
        // The whole list is compared, so the states must be exactly MaxAdminsReached and then
        // SubmitDisabled, with nothing else emitted before the wait ends.
        assertEquals(listOf(SendInvitationUiState.MaxAdminsReached, SendInvitationUiState.SubmitDisabled), states)
    }
}
