// The auth server's own e-mail/phone accounts as the registration screens use them: one-time codes to activate an
// account and to recover a password, and the password change. Answers are domain ApiResults.
package account

import com.motorola.spaces.domain.model.remote.ApiResult

interface AccountService {
    /** Registers an account; the server then sends the one-time code that activates it. */
    suspend fun signUp(name: String, email: String?, phoneNumber: Long?, password: String): ApiResult

    /** Activates the account [email] or [phoneNumber] registered with [password], with the [code] the server sent. */
    suspend fun activateAccount(email: String?, phoneNumber: Long?, password: String, code: String): ApiResult

    /** Asks the server to send a password-recovery code to [email] or [phoneNumber]. */
    suspend fun requestPasswordRecovery(email: String?, phoneNumber: Long?): ApiResult

    /** Checks the password-recovery [code]; success carries APIResponse.VerifyPasswordRecoveryToken. */
    suspend fun verifyPasswordRecoveryToken(email: String?, phoneNumber: Long?, code: String): ApiResult
}
