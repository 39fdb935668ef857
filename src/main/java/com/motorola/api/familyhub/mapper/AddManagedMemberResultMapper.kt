/*
 * Turns an AddManagedMemberResult into ManagedMemberData. pairingCode and familyMemberId come from
 * the result, while familyAlias, token and invitationId are read from three Koin-injected
 * providers, which are resolved lazily on first use.
 */
package com.motorola.api.familyhub.mapper

import com.motorola.api.familyhub.model.result.AddManagedMemberResult
import com.motorola.repository.model.remote.APIResponse
import com.motorola.api.authentication.AppConfig
import com.motorola.api.mapper.ResponseMapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddManagedMemberResultMapper : ResponseMapper, KoinComponent {
    private val memberIdProvider: MemberIdProvider by inject()
    private val pairingCodeProvider: PairingCodeProvider by inject()
    private val familyRepository: AppConfig by inject()

    override fun map(result: Any?): Any {
        // The cast throws if result is null or is not an AddManagedMemberResult.
        val addMember = result as AddManagedMemberResult
        return APIResponse.ManagedMemberData(
            pairingCode = addMember.pairingCode,
            familyId = addMember.familyMemberId,
            familyAlias = familyRepository.getFamilyAlias(),
            token = pairingCodeProvider.get(),
            invitationId = memberIdProvider.get()
        )
    }
}
