// Maps the family hub's master PIN answer to APIResponse.MasterPin.
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.result.MasterPinResult
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.remote.APIResponse

class ApiResponseMapper : ResponseMapper {
    override fun map(result: Any?): Any? =
        (result as MasterPinResult).let { APIResponse.MasterPin(it.pin, it.expirationTime) }
}
