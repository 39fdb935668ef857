/*
 * Runs the federated sign-up request as a suspend function of a coroutine scope and turns every
 * outcome into an APIResult. It gets the server from the data source's service provider, and the
 * data store builds the request body from the sign-up data and the default locale's language tag.
 * A successful response goes through the response mapper, and an unsuccessful one goes to
 * buildErrorResponse with the error mapper. Exceptions become failure codes, except that
 * cancellation is rethrown.
 */
package com.motorola.api.authentication

import android.util.Log
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.util.NoInternetConnectionException
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.SignUpData
import java.net.SocketTimeoutException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import com.motorola.api.mapper.ResponseMapper

/**
 * Both mappers may be null, and a null responseMapper makes a successful call return Success with
 * a null payload.
 */
internal class AuthenticationDataSourceImplSignUpFederatedInlinedRunRequestDefaultClosure(
    private val responseMapper: ResponseMapper?,
    private val errorMapper: ResponseMapper?,
    private val dataSource: AuthenticationDataSourceImpl,
    private val token: String,
    private val data: SignUpData
) : suspend (CoroutineScope) -> APIResult {

    override suspend fun invoke(scope: CoroutineScope): APIResult {
        return try {
            // Timeouts are only mapped while the request itself is running
            val apiResponse = try {
                val apiService = dataSource.serviceProvider.getServer()
                val language = Locale.getDefault().toLanguageTag()

                val body = dataSource.dataStore.createSignUpFederatedBody(data, language)
                apiService.signUpFederated(token, body)
            } catch (e: SocketTimeoutException) {
                // A timeout returns 408 straight out of invoke and skips the outer handlers.
                return APIResult.Failure(408)
            }

            when (apiResponse.isSuccessful()) {
                true -> {
                    val result = apiResponse.body()

                    // A successful response with no body gets failure code 1, the same code used
                    // for mapping errors.
                    if (result == null) {
                        APIResult.Failure(1)
                    } else {
                        try {
                            // If the mapper returns something other than an APIResponse, the cast
                            // throws ClassCastException, a RuntimeException that the next catch
                            // turns into code 1.
                            APIResult.Success(responseMapper?.map(result) as APIResponse?)
                        } catch (e: RuntimeException) {
                            Log.e("SP.Spaces", "Fail to map response -> ${e.message} ", e)
                            APIResult.Failure(1)
                        } catch (e: Exception) {
                            Log.e("SP.Spaces", "handleRequestResponse unmapped exception = ${e.cause} - ${e.message}")
                            APIResult.Failure(1)
                        }
                    }
                }

                false -> buildErrorResponse(apiResponse, errorMapper)
            }
        } catch (e: NoInternetConnectionException) {
            APIResult.ConnectionFailure
        } catch (e: IllegalArgumentException) {
            APIResult.Failure(404, e.message)
        } catch (e: CancellationException) {
            // This rethrow must come before the generic Exception catch, which would otherwise
            // turn coroutine cancellation into a -1 failure.
            throw e
        } catch (e: Exception) {
            Log.e("SP.Spaces", "runRequest unmapped exception = ${e.cause} - ${e.message}")
            APIResult.Failure(-1, e.message)
        }
    }
}
