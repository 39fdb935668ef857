// The text a managed child's device reads from the pairing QR code: the pairing code the family hub gave, the member's name and the family alias.
package com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel

import com.google.gson.Gson
import com.motorola.spaces.domain.model.remote.APIResponse

class LinkGenerator {
    fun generateLink(data: APIResponse.ManagedMemberData, name: String): String =
        Gson().toJson(mapOf("pairingCode" to data.pairingCode, "name" to name, "familyAlias" to data.familyAlias))
}
