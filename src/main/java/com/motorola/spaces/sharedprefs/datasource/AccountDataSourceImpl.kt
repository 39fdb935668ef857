/*
 * Keeps the signed-in Account and the user image path in AccountStore under two keys. The Account
 * is stored as Gson JSON and held in memory after its first read or write. The image is stored as
 * a URI string. getImageBase64 loads that URI's bitmap from ImageCache, passes it through the
 * injected transformer, and encodes it with the injected ImageEncoder. Koin resolves both injected
 * helpers lazily, on their first use.
 */
package com.motorola.spaces.sharedprefs.datasource

import android.net.Uri
import com.google.gson.Gson as SpaceMapper
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.spaces.core.image.ImageCache
import com.motorola.spaces.domain.repository.AppsLimitRepository
import db.ImageEncoder
import com.motorola.spaces.sharedprefs.datasource.AccountStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p9.AccountDataSource
import com.motorola.spaces.core.log.LogTags
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountDataSourceImpl(
    private val preferences: AccountStore,
    private val imageCache: ImageCache
) : AccountDataSource, KoinComponent {

    /**
     * In-memory copy that getAccount returns without reading preferences; getAccount sets it on
     * the first read, and updateAccount sets it on every write.
     */
    private var account: Account? = null

    private val base64Encoder by inject<ImageEncoder>()

    private val bitmapTransformer by inject<AppsLimitRepository>()

    private val gson = SpaceMapper()

    override fun getAccount(): Account {
        // With no stored JSON, an Account built from two empty strings is returned and also
        // cached, so later calls return it until updateAccount replaces it.
        return account ?: (preferences.getString(KEY_CONTROLLER_ACCOUNT)?.let { json ->
            gson.fromJson(json, Account::class.java)
        } ?: Account("", "")).also { account = it }

    }

    override suspend fun getImageBase64(): String? {
        return withContext(Dispatchers.IO) {
            // Null when no image path is stored or the cache yields no bitmap for it.
            preferences.getString(KEY_USER_IMAGE)?.let { accountImageUri ->
                imageCache.getBitmap(accountImageUri)?.let { originalBitmap ->
                    bitmapTransformer.transform(originalBitmap).let { scaledBitmap ->
                        base64Encoder.encode(scaledBitmap).also {
                            // Recycled only after encode returns, since encoding reads its pixels;
                            // the original bitmap is not recycled here.
                            scaledBitmap.recycle()
                        }
                    }
                }
            }
        }
    }

    override suspend fun updateAccount(account: Account) {
        // The memory copy changes before the IO write, so getAccount returns the new account even
        // while the write is still running.
        this.account = account
        withContext(Dispatchers.IO) {
            preferences.putString(KEY_CONTROLLER_ACCOUNT, gson.toJson(account))
        }
    }

    override suspend fun updateImagePath(imagePath: String?) {
        withContext(Dispatchers.IO) {
            // A non-null path is preloaded through the cache before it is stored; null removes the
            // stored path instead.
            if (imagePath != null) {
                // Load the image through the cache's request manager
                imageCache.requestManager
                    .load(Uri.parse(imagePath))
                    .preload()
                LogTags.logLevel
                preferences.putString(KEY_USER_IMAGE, imagePath)
            } else {
                preferences.remove(KEY_USER_IMAGE)
            }
        }
    }

    /**
     * Unlike the update methods, this runs on the caller's thread without switching to
     * Dispatchers.IO.
     */
    override fun clear() {
        LogTags.logLevel
        preferences.remove(KEY_CONTROLLER_ACCOUNT)
        preferences.remove(KEY_USER_IMAGE)
    }

    companion object {
        private const val KEY_CONTROLLER_ACCOUNT = "controller_account"
        private const val KEY_USER_IMAGE = "user_image"
    }
}
