// Maps an error body {"error":{"code":..,"description":..,"extras":[..]}} to an APIResult.Failure.
package com.motorola.api.mapper

import com.google.gson.JsonParser
import com.motorola.repository.model.remote.APIResult
import okhttp3.ResponseBody

class ErrorResponseMapper : ResponseMapper {

    /**
     * Values other than a body or a string come back unchanged.
     */
    override fun map(result: Any?): Any? {
        // string() reads the whole body, so it cannot be read a second time.
        val json = when (result) {
            is ResponseBody -> result.string()
            is String -> result
            else -> return result
        }
        // The JSON must hold an "error" object with a numeric "code"; "description" and "extras"
        // are optional.
        val error = JsonParser.parseString(json).asJsonObject.getAsJsonObject("error")
        return APIResult.Failure(
            code = error.get("code").asInt,
            description = error.get("description")?.takeUnless { it.isJsonNull }?.asString,
            extras = error.getAsJsonArray("extras")?.map { it.asLong },
        )
    }
}
