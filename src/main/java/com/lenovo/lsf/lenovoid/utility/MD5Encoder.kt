// MD5 hex digests used for request signatures and the salted password hash the Lenovo ID server expects.
package com.lenovo.lsf.lenovoid.utility

import java.security.MessageDigest

class MD5Encoder private constructor() {
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** MD5 of the password's MD5 followed by [salt]. */
    fun getHash(password: String, salt: String): String = encode(encode(password) + salt)

    companion object {
        private val instance = MD5Encoder()

        @JvmStatic
        fun instance(): MD5Encoder = instance
    }
}
