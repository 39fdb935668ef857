// Body that invites (or re-invites) someone to the family.
package com.motorola.repository.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Gson names each field after its SerializedName; email and countryPhoneCode must be given, while
 * a caller can leave the names, picture and manager id null and isNew false.
 */
data class SendInvitationBody(
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("countryPhoneCode") val countryPhoneCode: String,
    @SerializedName("isNew") val isNew: Boolean = false,
    @SerializedName("profilePictureOID") val profilePictureOID: String? = null,
    @SerializedName("managerProfileId") val managerProfileId: Long? = null,
)
