/*
 * Fetches family member data through an API call wrapped by the interceptor and maps each outcome
 * to a FamilyDataResult. Successful responses are cast to a member list. In requestFamilyData, a
 * failure whose description marks the user as removed from the family forces a logout, passes on
 * whether the stored member is Managed, and clears the session. requestFamilyMemberData reports a
 * missing member as NotFound instead. Every other outcome yields Unchanged.
 */
package com.motorola.repository.datafetcher.requester

import com.motorola.repository.api.interceptor.ApiInterceptor
import com.motorola.repository.datafetcher.SessionCleaner
import com.motorola.repository.model.FamilyMember
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.spaces.domain.repository.ForcedLogoutRepository

class FamilyMemberRequester(
    private val apiInterceptor: ApiInterceptor,
    private val familyApi: FamilyHubApi,
    private val memberRepository: FamilyMemberDataSource,
    private val sessionCleaner: SessionCleaner,
    private val forcedLogoutHandler: ForcedLogoutRepository,
) {

    /**
     * Returns false when no member is stored, so only a stored member whose role is Managed gives
     * true.
     */
    suspend fun isOwnerManaged(): Boolean =
        memberRepository.getMember()?.memberRole == MemberRole.Managed

    suspend fun requestFamilyData(): FamilyDataResult =
        when (val result =
            apiInterceptor.intercept { familyApi.fetchFamily() }) {
            is APIResult.Success -> FamilyDataResult.Members(
                members = (result.response as APIResponse.FamilyMembers).members
            )

            is APIResult.Failure -> {
                // The user no longer belongs to a family: log out and clear the session
                if (result.description in familyRemovalErrors) {
                    // The Managed check reads the stored member after the logout is requested but
                    // before clean() runs.
                    forcedLogoutHandler.forceLogout(
                        UserForcedToLogout.ForceLogoutReason.REMOVED_FROM_FAMILY
                    )
                    forcedLogoutHandler.applyOwnerManaged(isOwnerManaged())
                    sessionCleaner.clean()
                    // Even after a forced logout the caller gets Unchanged, not an empty member
                    // list.
                    FamilyDataResult.Unchanged
                } else {
                    FamilyDataResult.Unchanged
                }
            }

            else -> {
                FamilyDataResult.Unchanged
            }
        }

    suspend fun requestFamilyMemberData(memberId: Long, force: Boolean): FamilyDataResult =
        when (val result =
            apiInterceptor.intercept { familyApi.getFamilyMember(memberId, force) }) {
            is APIResult.Success -> FamilyDataResult.Members(
                members = (result.response as APIResponse.FamilyMembers).members
            )

            is APIResult.Failure -> {
                // Unlike requestFamilyData, a missing member here returns NotFound and does not
                // log the user out.
                if (result.description == "familyMemberNotFound") {
                    FamilyDataResult.NotFound
                } else {
                    FamilyDataResult.Unchanged
                }
            }

            else -> {
                FamilyDataResult.Unchanged
            }
        }

    private companion object {
        /**
         * Descriptions must match exactly. Any other description, including null, leaves the
         * session untouched.
         */
        val familyRemovalErrors = listOf("familyNotFound", "familyMemberDoesNotBelongToTheFamily")
    }
}
