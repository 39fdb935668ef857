// Input checks of the Lenovo ID screens: password rules, e-mail, verification and image codes.
package com.lenovo.lsf.lenovoid.utility

import android.util.Patterns

object PatternUtil {
    /** True when [password] matches [regex] anywhere in it. */
    @JvmStatic
    fun checkPassword(password: String?, regex: String): Boolean =
        password != null && Regex(regex).containsMatchIn(password)

    /** A verification code sent by e-mail or SMS: 4 to 8 digits. */
    @JvmStatic
    fun checkCode(code: String?): Boolean = code != null && Regex("^\\d{4,8}$").matches(code)

    /** The text of an image captcha: 4 to 6 letters or digits. */
    @JvmStatic
    fun checkImageCode(code: String?): Boolean = code != null && Regex("^[A-Za-z0-9]{4,6}$").matches(code)

    @JvmStatic
    fun checkEmail(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
