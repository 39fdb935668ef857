/*
 * The account store on private shared preferences ("account_store"); values are kept encrypted with PinCipher.
 */
package com.motorola.spaces.sharedprefs.injection

import android.content.Context
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.datasource.PinCipher

class AccountStoreImpl(context: Context, private val cipher: PinCipher) : AccountStore {

    private val preferences = context.getSharedPreferences("account_store", Context.MODE_PRIVATE)

    /**
     * A missing key and a stored value that fails to decrypt both return null, so callers cannot
     * tell the two cases apart.
     */
    override fun getString(key: String): String? = preferences.getString(key, null)?.let { cipher.decrypt(it) }

    override fun putString(key: String, value: String?) {
        val stored = value?.let { cipher.encrypt(it) }
        // A null value or a failed encryption removes the key instead of storing anything, so the
        // next getString returns null. commit writes synchronously.
        if (stored == null) remove(key) else preferences.edit().putString(key, stored).commit()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }
}
