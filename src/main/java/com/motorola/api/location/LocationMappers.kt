// Mappers of LocationDataSourceImpl: the location server's answers to APIResponse.
package com.motorola.api.location

import com.motorola.api.location.model.PendingLocationResult
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.remote.APIMemberLocation
import com.motorola.repository.model.remote.APIResponse

class FamilyLocationMapper : ResponseMapper {
    override fun map(result: Any?): Any? =
        APIResponse.FamilyMembersLocation((result as List<*>).filterIsInstance<APIMemberLocation>())
}

class PendingLocationMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.PendingLocation((result as PendingLocationResult).pending)
}

// Handed to LocationDataSourceImpl by its definition; the data source builds its queries itself.
class RequestMapper
