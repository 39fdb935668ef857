// What a one-time code verifies: an account registered by e-mail or by phone number.
package verification

enum class VerificationType {
    EMAIL_ACCOUNT_VERIFICATION,
    PHONE_ACCOUNT_VERIFICATION,
}
