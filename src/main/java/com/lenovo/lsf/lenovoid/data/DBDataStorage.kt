// SQLite store of Lenovo ID auth tokens: one row per token id with its key, client, scope and user.
package com.lenovo.lsf.lenovoid.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Stores and reads auth-token rows; each call opens a fresh helper and closes the database handle
 * afterwards.
 */
object DBDataStorage {
    private const val TABLE = "authtoken"
    /**
     * Column names can't be bound as ? arguments, so only these names are placed in the query's
     * projection; any other returns null before the database is opened.
     */
    private val COLUMNS = setOf("authTokenId", "authTokenKey", "client_id", "scope", "userid")

    private class Helper(context: Context) : SQLiteOpenHelper(context, "lenovoid_tokens.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (authTokenId TEXT PRIMARY KEY, authTokenKey TEXT, client_id TEXT, scope TEXT, userid TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private fun query(context: Context, user: String?, column: String, authTokenId: String?): String? {
        if (column !in COLUMNS) return null
        // A null user or token id is bound as an empty string, and since = never matches SQL NULL,
        // rows saved with a null userid or authTokenId aren't found; authTokenId is the primary
        // key, so at most one row matches.
        Helper(context).readableDatabase.use { db ->
            db.query(TABLE, arrayOf(column), "userid = ? AND authTokenId = ?", arrayOf(user ?: "", authTokenId ?: ""), null, null, null)
                .use { c -> return if (c.moveToFirst()) c.getString(0) else null }
        }
    }

    @JvmStatic
    fun getAuthTokenByColumName(context: Context, account: String?, column: String, authTokenId: String?): String? =
        query(context, account, column, authTokenId)

    @JvmStatic
    fun getSsoAuthTokenByColumName(context: Context, userid: String?, column: String, authTokenId: String?): String? =
        query(context, userid, column, authTokenId)

    @JvmStatic
    fun setAuthToken(
        context: Context, authTokenId: String?, authTokenKey: String?, clientId: String?, scope: String?, userid: String?
    ): Boolean {
        val values = ContentValues().apply {
            put("authTokenId", authTokenId)
            put("authTokenKey", authTokenKey)
            put("client_id", clientId)
            put("scope", scope)
            put("userid", userid)
        }
        // CONFLICT_REPLACE deletes a row with the same authTokenId before inserting, so saving a
        // token again overwrites its key, client, scope and user; the result is false only when
        // insert reports -1.
        Helper(context).writableDatabase.use { db ->
            return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L
        }
    }
}
