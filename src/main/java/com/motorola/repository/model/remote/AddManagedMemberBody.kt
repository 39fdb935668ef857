// Body that adds a managed (child) member to the family.
package com.motorola.repository.model.remote

import com.google.gson.annotations.SerializedName

data class AddManagedMemberBody(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String? = null,
)
