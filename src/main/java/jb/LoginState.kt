// Login state that HomeViewModel's LoginStateCollector reacts to.
package jb

enum class LoginState {
    LOGGED_IN,
    LOGGED_OUT,
}
