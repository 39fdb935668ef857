// The quick-settings rules SpacesProvider answers with: the qs_rule rows of the app's database, by title.
package com.motorola.spaces.manager.qs

import android.database.Cursor
import com.motorola.database.SpacesDatabase

class RuleService(database: SpacesDatabase) {

    val source = Source(database)

    class Source(private val database: SpacesDatabase) {
        fun getRule(title: String): Cursor =
            database.query("SELECT * FROM qs_rule WHERE title = ?", arrayOf(title))
    }
}
