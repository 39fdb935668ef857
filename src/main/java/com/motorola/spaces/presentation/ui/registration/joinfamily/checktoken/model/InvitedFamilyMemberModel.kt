// The invited adult (admin invite) that CheckInviteTokenViewModel hands to sign-up: name, e-mail, picture.
package com.motorola.spaces.presentation.ui.registration.joinfamily.checktoken.model

data class InvitedFamilyMemberModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val image: String?,
    val isAdmin: Boolean,
)
