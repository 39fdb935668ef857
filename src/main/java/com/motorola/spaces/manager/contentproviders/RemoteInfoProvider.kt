/*
 * Answers read-only queries for one URI with a single-row, single-column cursor that reports
 * do_supported as 0 or 1, worked out from two stored Boolean preferences. Each query blocks on
 * g0.IO while isDoSupported reads the first value of each preference flow. Inserts, updates,
 * deletes and type lookups do nothing.
 */
package com.motorola.spaces.manager.contentproviders

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import kotlinx.coroutines.Dispatchers as g0
import com.motorola.repository.repository.Repository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject

class RemoteInfoProvider : ContentProvider() {
    companion object {
        private val uriMatcher =
            UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI("com.motorola.spaces.remoteprovider", "remote_info", 1)
            }
    }

    /**
     * Resolved lazily through Koin, so onCreate never touches it and the first query does.
     */
    private val repository: Repository by inject()

    override fun onCreate(): Boolean = true

    override fun query(
        p0: Uri,
        p1: Array<out String?>?,
        p2: String?,
        p3: Array<out String?>?,
        p4: String?,
    ): Cursor? =
        runBlocking(g0.IO) {
            val cursor = MatrixCursor(arrayOf("do_supported"))

            cursor.addRow(arrayOf(isDoSupported()))

            // Only the remote_info path maps to 1; any other URI falls to NO_MATCH and yields
            // null.
            return@runBlocking when (uriMatcher.match(p0)) {
                1 -> cursor
                else -> null
            }
        }

    override fun getType(p0: Uri): String? = null

    override fun insert(
        p0: Uri,
        p1: ContentValues?,
    ): Uri? = null

    override fun delete(
        p0: Uri,
        p1: String?,
        p2: Array<out String?>?,
    ): Int = 0

    override fun update(
        p0: Uri,
        p1: ContentValues?,
        p2: String?,
        p3: Array<out String?>?,
    ): Int = 0

    // 1 when both remote and device-owner support are enabled, otherwise 0.
    private suspend fun isDoSupported(): Int {
        val isRemoteSupported = repository.preferences.observe("remote_supported").first() as Boolean
        if (!isRemoteSupported) {
            return 0
        }

        // compareTo(false) turns true into 1 and false into 0; a null or non-Boolean preference
        // makes either cast throw.
        return (repository.preferences.observe("do_supported").first() as Boolean).compareTo(false)
    }
}
