// Retrofit interface of the authentication server's own accounts: sign-up, activation with the one-time code,
// and the password-recovery code.
package account

import com.motorola.api.authentication.model.request.ActivationTokenBody
import com.motorola.api.authentication.model.request.RequestRecoveryPasswordBody
import com.motorola.api.authentication.model.request.SignUpBody
import com.motorola.api.authentication.model.request.VerifyPasswordRecoveryToken
import com.motorola.api.authentication.model.response.PasswordRecoveryTokenResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit builds the implementation of this interface. Every path is relative to the base URL
 * chosen in AccountServiceImpl, and each call returns the whole Response so the caller can check
 * the status before reading the body.
 */
interface AccountApi {

    @POST("auth-server/sign/up")
    suspend fun signUp(@Body body: SignUpBody): Response<ResponseBody>

    /**
     * The one-time code goes in the URL path, not the body; the body only says which account it is
     * for.
     */
    @POST("auth-server/sign/up/activation/{token}")
    suspend fun activateAccount(@Path("token") token: String, @Body body: ActivationTokenBody): Response<ResponseBody>

    @POST("auth-server/password/recovery")
    suspend fun requestPasswordRecovery(@Body body: RequestRecoveryPasswordBody): Response<ResponseBody>

    /**
     * This is the only call with a typed body. Gson parses it into PasswordRecoveryTokenResponse,
     * and the service passes its token on.
     */
    @POST("auth-server/password/recovery/verification")
    suspend fun verifyPasswordRecoveryToken(@Body body: VerifyPasswordRecoveryToken): Response<PasswordRecoveryTokenResponse>
}
