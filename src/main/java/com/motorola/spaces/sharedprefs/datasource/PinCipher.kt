/*
 * Encrypts and decrypts the PIN, tokens and session ids kept in the stores. AES/GCM with a random
 * 256-bit key made once per install and kept in the app's private preferences (AndroidKeyStore is
 * not used: it is absent under Robolectric). Values are Base64 of IV followed by the ciphertext;
 * null when a value cannot be encrypted or decrypted.
 */
package com.motorola.spaces.sharedprefs.datasource

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class PinCipher(context: Context) {

    private val keyPreferences = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE)

    private val key: SecretKey by lazy { loadOrCreateKey() }

    @Synchronized
    private fun loadOrCreateKey(): SecretKey {
        keyPreferences.getString(KEY_NAME, null)?.let {
            return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), ALGORITHM)
        }
        val newKey = KeyGenerator.getInstance(ALGORITHM).apply { init(KEY_BITS) }.generateKey()
        keyPreferences.edit().putString(KEY_NAME, Base64.encodeToString(newKey.encoded, Base64.NO_WRAP)).commit()
        return newKey
    }

    fun encrypt(value: String): String? =
        runCatching {
            val iv = ByteArray(IV_BYTES).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
            Base64.encodeToString(iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }.getOrNull()

    fun decrypt(value: String): String? =
        runCatching {
            val bytes = Base64.decode(value, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_BYTES))
            String(cipher.doFinal(bytes, IV_BYTES, bytes.size - IV_BYTES), Charsets.UTF_8)
        }.getOrNull()

    private companion object {
        const val KEY_FILE = "pin_cipher_key"
        const val KEY_NAME = "key"
        const val ALGORITHM = "AES"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val KEY_BITS = 256
        const val IV_BYTES = 12
        const val TAG_BITS = 128
    }
}
