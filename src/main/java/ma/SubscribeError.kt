// Errors the server's answer to a family subscribe may carry (ApiResult.ApiResultError.errors).
package ma

enum class SubscribeError {
    InvalidCredentials,
    ProfileSuspended,
}
