// Sign-in state of the session that LogoutEmitter watches: a logout after a login restarts home.
package jb

enum class AuthState {
    LoggedIn,
    Logout,
}
