/*
 * Runs EditProfileViewModel against a FamilyRepository proxy whose getMember and updateMember read
 * and write the names map. Every call is followed by idling the main looper, after which uiState
 * holds the outcome. updateAnswer decides what updateMember returns, and only a Success answer
 * writes the new name into names, which is why a second view model loads it back.
 */
package com.motorola.spaces.presentation.ui.home.account

import android.os.Looper
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.model.AccountInfo
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.AppsLimitRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel.EditProfileViewModel
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel.PINRecoveryState
import db.ImageEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** Edit profile loads the member's name, saves a new one, and tells a missing connection from other failures. */
@RunWith(RobolectricTestRunner::class)
class EditProfileViewModelTest {
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Only id 7 exists; loading id 99 finds no entry, and getMember answers null.
     */
    private val names = mutableMapOf(7L to "Ana Lopez")
    private var updateAnswer: ApiResult = ApiResult.Success()

    // The family repository's two calls this screen makes; suspend calls that return at once.
    private val family = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FamilyRepository::class.java)) { _, method, args ->
        when (method.name) {
            "getMember" -> names[args[0] as Long]?.let { AccountInfo.ProfileDetails(args[0] as Long, it, memberRole = MemberRole.Admin) }
            "updateMember" -> updateAnswer.also { if (it is ApiResult.Success) names[args[0] as Long] = args[1] as String }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as FamilyRepository

    /**
     * Every call builds a fresh view model on the same proxy, so a second instance sees names as
     * the first one left it.
     */
    private fun newViewModel() = EditProfileViewModel(ImageEncoder(), family, AppsLimitRepository())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun editsTheNameAndReportsFailures() {
        val viewModel = newViewModel()
        viewModel.loadData(7L)
        idle()
        // NameLoaded carries the name getMember returned for id 7.
        assertEquals(PINRecoveryState.NameLoaded("Ana Lopez"), viewModel.uiState.value)

        viewModel.profileDraft.name = "Ana Maria"
        // updateMember sends the draft's name; with the Success answer the map now holds "Ana
        // Maria" for id 7.
        viewModel.updateMember()
        idle()
        assertEquals(PINRecoveryState.Updated, viewModel.uiState.value)

        val reopened = newViewModel()
        reopened.loadData(7L)
        idle()
        assertEquals(PINRecoveryState.NameLoaded("Ana Maria"), reopened.uiState.value)

        // A network error from updateMember must surface as Error(error = true).
        updateAnswer = ApiResult.ApiResultNetworkError
        reopened.updateMember()
        idle()
        assertEquals(PINRecoveryState.Error(error = true), reopened.uiState.value)

        // An unknown id must give Error(error = false), which tells it apart from the network case
        // above.
        reopened.loadData(99L)
        idle()
        assertEquals(PINRecoveryState.Error(error = false), reopened.uiState.value)
    }
}
