/*
 * The six input rules SignUpFragment keeps in its validators array (the form's password rules).
 */
package com.motorola.spaces.presentation.ui.registration.fragment.signup

enum class SignUpValidator {
    MIN_LENGTH {
        override fun isValid(password: String, confirmation: String) = password.length >= MIN_PASSWORD_LENGTH
    },
    UPPER_CASE {
        override fun isValid(password: String, confirmation: String) = password.any(Char::isUpperCase)
    },
    LOWER_CASE {
        override fun isValid(password: String, confirmation: String) = password.any(Char::isLowerCase)
    },
    DIGIT {
        override fun isValid(password: String, confirmation: String) = password.any(Char::isDigit)
    },
    SPECIAL_CHARACTER {
        override fun isValid(password: String, confirmation: String) = password.any { !it.isLetterOrDigit() && !it.isWhitespace() }
    },
    PASSWORDS_MATCH {
        override fun isValid(password: String, confirmation: String) = password == confirmation
    };

    /** Whether [password] (and its [confirmation]) keeps this rule. */
    abstract fun isValid(password: String, confirmation: String): Boolean

    companion object {
        const val MIN_PASSWORD_LENGTH = 8

        /** The rules a password with its confirmation breaks; empty when it keeps them all. */
        fun broken(password: String, confirmation: String): List<SignUpValidator> =
            values().filterNot { it.isValid(password, confirmation) }
    }
}
