/*
 * Downloads a named file through a lazily created Retrofit service and turns the response, and
 * most failures, into an APIResult. The call runs on the IO dispatcher. A non-successful response
 * goes to the shared error builder, a present body goes through the file response mapper, and
 * recognised failures become status-like codes. SocketException is rethrown out of the IO block so
 * the outer runCatching can turn it into ConnectionFailure, while any other throwable caught there
 * is thrown again to the caller.
 */
package com.motorola.api.file

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.motorola.api.mapper.ErrorResponseMapper
import com.motorola.api.mapper.ResponseMapper
import java.net.SocketException
import java.net.SocketTimeoutException

class ServiceFileDataSourceImpl(
    private val fileServiceProvider: FileServiceProvider
) : FileDataSource {

    /**
     * Created on the first download, so the lazy Retrofit instance is also built only at that
     * point.
     */
    private val serviceFile: ServiceFile by lazy {
        fileServiceProvider.retrofit.create(ServiceFile::class.java)
    }

    override suspend fun downloadFile(fileName: String): APIResult =
        runCatching {
            val responseMapper = FileResponseMapper()
            val errorMapper = ErrorResponseMapper()
            withContext(Dispatchers.IO) {
                try {
                    val response = try {
                        serviceFile.downloadFile(fileName)
                    } catch (e: SocketTimeoutException) {
                        // Only a timeout raised by the call itself becomes 408; a timeout thrown
                        // later in this block reaches the generic catch below instead.
                        return@withContext APIResult.Failure(408)
                    }
                    if (!response.isSuccessful) {
                        return@withContext response.buildErrorResponse(errorMapper)
                    }
                    val body = response.body()
                    if (body != null) {
                        // An IllegalArgumentException from mapping is a RuntimeException, so it
                        // yields Failure(1) here rather than the 404 branch below.
                        val result: APIResult? = try {
                            APIResult.Success(responseMapper.map(body) as APIResponse?)
                        } catch (e: RuntimeException) {
                            Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                            APIResult.Failure(1)
                        } catch (e: Exception) {
                            Log.e(
                                "SP.Spaces",
                                "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}"
                            )
                            null
                        }
                        // A null result, from a non-runtime exception while mapping, falls through
                        // to the same Failure(1) as an empty body.
                        if (result != null) {
                            return@withContext result
                        }
                    }
                    // Empty body or a body that could not be mapped
                    APIResult.Failure(1)
                } catch (e: NoInternetConnectionException) {
                    APIResult.ConnectionFailure
                } catch (e: IllegalArgumentException) {
                    APIResult.Failure(404, e.message)
                } catch (e: SocketException) {
                    // Rethrown so it leaves withContext and is mapped to ConnectionFailure by
                    // getOrElse rather than by the generic catch.
                    throw e
                } catch (e: Exception) {
                    Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
                    // -1 marks an exception that none of the branches above recognised.
                    APIResult.Failure(-1, e.message)
                }
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is SocketException, is SocketTimeoutException -> {
                    Log.i("SP.Spaces", "Download file failed due to $throwable!")
                    APIResult.ConnectionFailure
                }

                else -> throw throwable
            }
        }
}
