// Downloads files from the file host; a success carries APIResponse.File.
package com.motorola.api.file

import com.motorola.repository.model.remote.APIResult

interface FileDataSource {
    suspend fun downloadFile(fileName: String): APIResult

    suspend fun getFile(fileName: String): APIResult = downloadFile(fileName)
}
