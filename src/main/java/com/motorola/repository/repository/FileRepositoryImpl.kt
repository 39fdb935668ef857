/*
 * Downloads a file's text from a remote source. On a 403 or 404 failure, it finds the member whose
 * stored image URL matches, clears that image and refetches the member. The return value is the
 * text on success and null otherwise.
 */
package com.motorola.repository.repository

import com.motorola.repository.datafetcher.FamilyMemberFetcher
import com.motorola.repository.model.FamilyMember
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.core.model.ImageModel
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.api.file.FileDataSource
import com.motorola.repository.repository.FileRepository
import com.motorola.spaces.core.log.LogTags
import java.io.BufferedReader

public class FileRepositoryImpl(
    private val remoteSource: FileDataSource,
    private val memberStore: FamilyMemberDataSource,
    private val memberFetcher: FamilyMemberFetcher,
) : FileRepository {

    companion object {
        /**
         * Only these two codes trigger the image reset; any other failure just yields null.
         */
        private val skipStatusCodes = listOf(403, 404)
    }

    override suspend fun getFile(fileUrl: String): String? {
        var responseText: String? = null
        when (val response: APIResult = remoteSource.getFile(fileUrl)) {
            is APIResult.Success -> {
                // The value is read but not used.
                LogTags.logLevel
                // A successful file request is assumed to carry APIResponse.File; any other
                // response type makes this cast throw ClassCastException.
                val responseStream = (response.response as APIResponse.File).inputStream
                // use closes the reader once the whole body has been read as text, even if reading
                // throws.
                responseText = responseStream.bufferedReader().use(BufferedReader::readText)
            }
            is APIResult.Failure -> {
                // The stored URL is no longer valid, so the member's image is reset and refetched.
                if (skipStatusCodes.contains(response.code)) {
                    updateUrl(fileUrl)
                }
            }
            else -> {}
        }
        // Stays null for failures and for any result that is neither Success nor Failure.
        return responseText
    }

    suspend fun updateUrl(fileUrl: String) {
        // Only the first member whose image URL equals fileUrl exactly is reset; with no match,
        // nothing is updated or fetched.
        val familyMember: FamilyMember = memberStore.getMembers().firstOrNull {
            it.image.imageUrl == fileUrl
        } ?: return
        // copy keeps the other fields and swaps in ImageModel(null, null), and the store is
        // written before the refetch starts.
        memberStore.updateMember(familyMember.copy(image = ImageModel(null, null)))
        // The value is read but not used.
        LogTags.logLevel
        memberFetcher.fetchMember(familyMember.id)
    }

}
