// Maps a downloaded file's body to APIResponse.File with its byte stream.
package com.motorola.api.file

import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.remote.APIResponse
import okhttp3.ResponseBody

class FileResponseMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.File((result as ResponseBody).byteStream())
}
