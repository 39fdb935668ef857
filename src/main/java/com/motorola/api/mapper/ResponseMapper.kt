// Turns a response body (or an error body) into what the data sources hand on; ResponseMapper() is the error-body mapper.
package com.motorola.api.mapper

fun interface ResponseMapper {

    fun map(result: Any?): Any?

    operator fun invoke(result: Any?): Any? = map(result)

    fun mapResponse(result: Any?): Any? = map(result)

    companion object {
        operator fun invoke(): ResponseMapper = ErrorResponseMapper()
    }
}
