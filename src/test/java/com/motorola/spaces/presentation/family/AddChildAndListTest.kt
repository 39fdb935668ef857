package com.motorola.spaces.presentation.family

import com.google.gson.JsonParser
import com.motorola.api.waitFor
import com.motorola.api.StandInGraph
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.GenerateQRAndroidViewModel
import com.motorola.spaces.presentation.ui.family.list.viewmodel.FamilyListViewModel
import com.motorola.spaces.presentation.ui.family.list.viewmodel.PINRecoveryState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On the Application's graph and the stand-in family hub: the pairing screen's ViewModel adds a managed child and
 * shows the QR code with its pairing code; the family list then lists the admin and the child with their roles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.datastore.core"])
class AddChildAndListTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun anAdminAddsAChildByQrCodeAndSeesItListed() {
        val koin = StandInGraph.start()
        runBlocking {
            StandInGraph.logIn(koin)
            koin.get<FamilyRepository>().getMembers()
        }

        val pairing = koin.get<GenerateQRAndroidViewModel>()
        pairing.addManagedMember(null)
        waitFor { pairing.qrBitmap.value != null || pairing.error.value != null }
        val code = JsonParser.parseString(pairing.qrText.value).asJsonObject.get("pairingCode").asString
        assertTrue(code, code.startsWith("pair-"))
        assertTrue(pairing.qrBitmap.value!!.width > 0)

        val list = koin.get<FamilyListViewModel>()
        list.loadFamilyList()
        waitFor { (list.familyList.value as? PINRecoveryState.Loaded)?.family?.isNotEmpty() == true }
        val loaded = list.familyList.value as PINRecoveryState.Loaded
        // The family's creator is its root, whose list shows every member.
        assertEquals(MemberRole.Root, loaded.currentMember.memberRole)
        assertEquals(listOf(MemberRole.Root, MemberRole.Managed), loaded.family.map { it.memberRole })
    }
}
