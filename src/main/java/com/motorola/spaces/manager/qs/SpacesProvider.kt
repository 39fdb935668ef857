/*
 * Serves quick-settings rule data to other apps as a content provider. Each query is matched
 * against a static UriMatcher, and matched codes are turned into a cursor from the lazily resolved
 * RuleService's source. Insert, update, delete and getType never change or describe data: insert
 * and getType return null, and update and delete return zero.
 */
package com.motorola.spaces.manager.qs

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.util.Log
import org.koin.android.ext.android.getKoinScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.motorola.spaces.manager.qs.RuleService

class SpacesProvider : ContentProvider() {
    /**
     * Resolved from Koin on first query rather than in onCreate; SYNCHRONIZED mode makes
     * concurrent queries on different binder threads share a single lookup.
     */
    private val ruleService: Lazy<RuleService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this@SpacesProvider.getKoinScope().get(RuleService::class, null, null) as RuleService
    }

    /**
     * Called by Framework, does nothing
     */
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The provider API is synchronous, so the caller's thread waits here until the rule lookup
        // on the IO dispatcher finishes.
        return runBlocking(Dispatchers.IO) {
            when (uriMatcher.match(uri)) {
                1 -> ruleService.value.source.getRule("tile")
                2 -> ruleService.value.source.getRule("footer")
                else -> {
                    // Unregistered URIs match NO_MATCH and yield a null cursor.
                    Log.d("SpacesProvider", "Query url not supported: $uri")
                    null
                }
            }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Returns null whether or not values is null; the log is written only when values is
        // non-null.
        return values?.let {
            Log.d("SpacesProvider", "Insert url not supported: $uri")
            null
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    companion object {
        /**
         * The codes registered here must stay in step with the when branches in query.
         */
        private val uriMatcher: UriMatcher = run {
            val providerUri = Uri.parse("content://com.motorola.spaces.provider")
            Uri.withAppendedPath(providerUri, "qs_tile_rule")
            Uri.withAppendedPath(providerUri, "qs_footer_rule")

            val matcher = UriMatcher(UriMatcher.NO_MATCH)
            matcher.addURI("com.motorola.spaces.provider", "qs_tile_rule", 1)
            matcher.addURI("com.motorola.spaces.provider", "qs_footer_rule", 2)

            return@run matcher
        }
    }
}
