// The AccountService over the authentication server (the server the AppConfig names): its answers become domain
// ApiResults the way the auth repository's are, a refused call an auth server error.
package account

import android.util.Log
import com.motorola.api.authentication.AppConfig
import com.motorola.api.authentication.ConfigProvider
import com.motorola.api.authentication.model.AuthenticationServer
import com.motorola.api.authentication.model.request.ActivationTokenBody
import com.motorola.api.authentication.model.request.RequestRecoveryPasswordBody
import com.motorola.api.authentication.model.request.SignUpBody
import com.motorola.api.authentication.model.request.VerifyPasswordRecoveryToken
import com.motorola.api.extension.buildErrorResponse
import com.motorola.api.http.ServerOverride
import com.motorola.api.mapper.ErrorResponseMapper
import com.motorola.repository.mapper.ApiResultMapper
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.CloudServer
import com.motorola.repository.repository.AccountRequest
import com.motorola.spaces.domain.model.remote.APIResponse
import com.motorola.spaces.domain.model.remote.ApiResult
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each public method builds one request and hands it to call(). call() runs it on the IO
 * dispatcher, turns the HTTP outcome into a repository APIResult, and maps that to the domain
 * ApiResult.
 */
class AccountServiceImpl(
    private val appConfig: AppConfig,
    private val configProvider: ConfigProvider,
    private val mapper: ApiResultMapper,
) : AccountService {

    /**
     * Built lazily on the first request, so the cloud server set at that moment picks the auth
     * server; later changes to getCloudServer() are not seen by this instance. The server URL goes
     * through ServerOverride.apply before it becomes Retrofit's base URL.
     */
    private val api: AccountApi by lazy {
        val server = when (appConfig.getCloudServer()) {
            CloudServer.TEST -> AuthenticationServer.TEST
            CloudServer.DEVELOPMENT -> AuthenticationServer.DEVELOPMENT
            CloudServer.STAGING -> AuthenticationServer.STAGING
            CloudServer.PRODUCTION -> AuthenticationServer.PRODUCTION
        }
        Retrofit.Builder()
            .baseUrl(ServerOverride.apply(server.url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(configProvider.provideClient())
            .build()
            .create(AccountApi::class.java)
    }

    /**
     * Read again on every request, so a locale change applies to the next call. A device set to
     * Brazilian Portuguese sends "pt-BR".
     */
    private val language get() = Locale.getDefault().toLanguageTag()

    override suspend fun signUp(name: String, email: String?, phoneNumber: Long?, password: String): ApiResult =
        call({ null }) {
            // The method is "email" whenever an email is given, even if a phone number is also
            // set. With both null it is "phone".
            val method = if (email != null) "email" else "phone"
            api.signUp(SignUpBody(name, email, phoneNumber, password, language, SERVICE, method))
        }

    override suspend fun activateAccount(email: String?, phoneNumber: Long?, password: String, code: String): ApiResult =
        call({ null }) { api.activateAccount(code, ActivationTokenBody(email, phoneNumber, password, language)) }

    override suspend fun requestPasswordRecovery(email: String?, phoneNumber: Long?): ApiResult =
        call({ null }) { api.requestPasswordRecovery(RequestRecoveryPasswordBody(email, phoneNumber, language)) }

    /**
     * On success the token from the response body becomes the payload; an empty body gives
     * Success(null) without calling the lambda.
     */
    override suspend fun verifyPasswordRecoveryToken(email: String?, phoneNumber: Long?, code: String): ApiResult =
        call({ APIResponse.VerifyPasswordRecoveryToken(it.token) }) {
            api.verifyPasswordRecoveryToken(VerifyPasswordRecoveryToken(email, phoneNumber, code))
        }

    /**
     * answer turns a successful body into the success payload, and the `{ null }` callers discard
     * it. Only IOException is caught, so any other exception from the request reaches the caller.
     */
    private suspend fun <T> call(answer: (T) -> Any?, request: suspend () -> Response<T>): ApiResult {
        val result = withContext(Dispatchers.IO) {
            try {
                val response = request()
                // isSuccessful covers statuses 200 to 299. Any other status is read as an error
                // body by buildErrorResponse with an ErrorResponseMapper.
                if (response.isSuccessful) {
                    APIResult.Success(response.body()?.let(answer))
                } else {
                    buildErrorResponse(response, ErrorResponseMapper())
                }
            } catch (e: IOException) {
                Log.e("SP.Spaces", "AccountService, no connection: ${e.message}")
                APIResult.ConnectionFailure
            }
        }
        // Every account call is mapped with a new AccountRequest, which turns the repository
        // result into the domain ApiResult that callers receive.
        return mapper.map(result, AccountRequest())
    }

    private companion object {
        /**
         * Sent in every sign-up body as the service the account is registered for.
         */
        const val SERVICE = "FamilyHub"
    }
}
