/*
 * Runs a stored suspend request when invoked with a coroutine scope and reports the outcome as an
 * APIResult. runRequest maps the status and each expected exception to a fixed result, so only
 * cancellation escapes to the caller.
 */
package com.motorola.api.familyhub

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResult
import retrofit2.Response as u_2
import java.net.SocketTimeoutException
import com.motorola.api.mapper.ResponseMapper as c_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ManagedControlImplSetPerWeekScreenTimeInlinedRunRequestDefaultClosure(
  private val block: suspend () -> u_2<*>,
  private val responseMapper: c_2,
  private val errorMapper: c_2
) : suspend (CoroutineScope) -> APIResult {
  override suspend fun invoke(scope: CoroutineScope): APIResult =
    runRequest(block, responseMapper, errorMapper)
}

private suspend inline fun runRequest(
  block: suspend () -> u_2<*>,
  responseMapper: c_2,
  errorMapper: c_2
): APIResult = try {
  val response = block()
  if (response.isSuccessful) {
    APIResult.Success() //no response expected.
  } else {
    response.buildErrorResponse(errorMapper)
  }
} catch (e: SocketTimeoutException) {
  APIResult.Failure(408)
} catch (e: NoInternetConnectionException) {
  APIResult.ConnectionFailure
} catch (e: IllegalArgumentException) {
  APIResult.Failure(404, e.message)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
  Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
 APIResult.Failure(-1, e.message)
}
