// Reads a file the family hub hosts (a member's picture, as text) by its URL.
package com.motorola.repository.repository

interface FileRepository {
    suspend fun getFile(fileUrl: String): String?

    suspend fun getFileContent(fileUrl: String): String? = getFile(fileUrl)
}
