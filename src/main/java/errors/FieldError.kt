// An error the auth server names against one field of a form (e.g. "email", "password", "token").
package errors

data class FieldError(val field: String, val description: String? = null)
