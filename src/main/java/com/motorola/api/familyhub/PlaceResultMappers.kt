// Map the family hub's answers to a new place or a new place alert to their ids.
package com.motorola.api.familyhub

import com.motorola.api.familyhub.model.result.NewLocationAlertResult
import com.motorola.api.familyhub.model.result.NewLocationResult
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.remote.APIResponse

class PlaceResultMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.NewPlace((result as NewLocationResult).id)
}

class PlaceAlertResultMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.NewPlaceAlert((result as NewLocationAlertResult).id)
}
