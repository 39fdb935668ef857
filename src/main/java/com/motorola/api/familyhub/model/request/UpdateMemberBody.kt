// Body that renames a family member.
package com.motorola.api.familyhub.model.request

import com.google.gson.annotations.SerializedName

data class UpdateMemberBody(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
)
