// Error the server's answer to an invitation-token check may carry (ApiResult.ApiResultError.errors).
package ma

sealed class TokenConfirmError {
    object InvalidToken : TokenConfirmError()
}
