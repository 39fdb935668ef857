// Body that sets a managed member's age rating.
package com.motorola.api.familyhub.model.request.managed

import com.google.gson.annotations.SerializedName

data class AgeRatingBody(
    @SerializedName("rating") val rating: String,
)
