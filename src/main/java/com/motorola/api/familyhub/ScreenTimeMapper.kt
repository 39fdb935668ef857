// Maps the family hub's screen time answer ({minutes}) to APIResponse.ScreenTime.
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.result.ScreenTimeResult
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.remote.APIResponse

class ScreenTimeMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.ScreenTime((result as ScreenTimeResult).minutes)
}
