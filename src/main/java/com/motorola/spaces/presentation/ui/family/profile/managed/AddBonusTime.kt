/*
 * Adds bonus minutes to the member's account, then reloads the child's profile so observers see
 * fresh state.
 */
package com.motorola.spaces.presentation.ui.family.profile.managed

import tf.FamilyMemberState

suspend fun ProfileFamilyMemberManagedViewModel.addBonusTime(
    familyMemberState: FamilyMemberState,
    minutes: Int,
    childId: Long
) {
    familyHubRepository.addBonusTime(familyMemberState.accountInfo.id, minutes)
    loadFamilyMember(childId)
}
