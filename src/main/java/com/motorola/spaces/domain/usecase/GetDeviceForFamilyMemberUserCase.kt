/*
 * Finds a family member's device: it resolves their account info, requests devices for that single
 * account and picks the one whose familyId matches.
 */
package com.motorola.spaces.domain.usecase

import com.motorola.spaces.domain.model.remote.APIResponse as ApiResponse
import com.motorola.spaces.domain.model.remote.ApiResult

import com.motorola.spaces.domain.model.remote.FamilyMemberDevice

import com.motorola.spaces.domain.repository.FamilyRepository

class GetDeviceForFamilyMemberUserCase(
    private val repository: FamilyRepository,
) {
    suspend fun getDeviceForMember(id: Long): FamilyMemberDevice? {
        // Missing account info returns null before any device request.
        val accountInfo = repository.getAccountInfo(id)?: return null

        // Any non-success result yields null without logging.
        return when (val result = repository.getDevices(accountInfo = listOf(accountInfo))) {
            is ApiResult.Success -> (result.response as ApiResponse.Devices).devices.find { it.familyId == id }
            else -> null
        }
    }
}
