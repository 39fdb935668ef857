// Failure outcomes of checking an invitation token (CheckInviteTokenViewModel.result).
package pi

sealed class CheckTokenResult {
    object InvalidToken : CheckTokenResult()
    object NetworkError : CheckTokenResult()
    object Error : CheckTokenResult()
}
