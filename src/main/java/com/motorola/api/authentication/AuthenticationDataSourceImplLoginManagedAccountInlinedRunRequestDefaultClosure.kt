/*
 * Runs the managed-account sign-in as a suspend function of a coroutine scope and turns every
 * outcome into an APIResult. The request body is built only from the user name and password.
 * Response and exception handling match the controller-account closure: a body goes through the
 * optional mapper, and an unsuccessful status goes to buildErrorResponse. Exceptions become fixed
 * codes.
 */
package com.motorola.api.authentication

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper

class AuthenticationDataSourceImplLoginManagedAccountInlinedRunRequestDefaultClosure(
    val mapper: ResponseMapper?,
    val errorMapper: ResponseMapper,
    val dataSource: AuthenticationDataSourceImpl,
    val userName: String,
    val password: String
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            val api = dataSource.serviceProvider.getServer()
            val body = dataSource.dataStore.managedAccountBody(userName, password)
            val response = api.signIn(body)
            // b() reports a successful response, b holds its body
            if (response.isSuccessful) {
                // A missing body on a successful response returns Failure(1) at once.
                val runStoreData = response.body() ?: return APIResult.Failure(1)
                var result: APIResult? = null
                try {
                    result = APIResult.Success(mapper?.map(runStoreData))
                } catch (e: RuntimeException) {
                    Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                    result = APIResult.Failure(1)
                } catch (e: Exception) {
                    Log.e(
                        "SP.Spaces",
                        "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}"
                    )
                }
                // Null here means mapping threw a non-runtime exception; that path only logs, then
                // falls back to Failure(1), like a runtime mapping error.
                result ?: APIResult.Failure(1)
            } else {
                buildErrorResponse(response, errorMapper)
            }
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: SocketTimeoutException) {
            // A timeout is reported as 408, the HTTP request-timeout status, rather than the
            // generic -1.
            APIResult.Failure(408)
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(404, e.message)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; it must stay ahead of the Exception
            // catch, which would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(-1, e.message)
        }
    }
}
