/*
 * Loads the quick settings rules that DatabaseProvider seeds into a new database. Where the
 * original rules come from is not in this tree, so the loader has none yet and nothing is seeded.
 */
package com.motorola.database

import android.content.Context

class QsRuleLoader(private val context: Context) {
    val rules: List<QsRule> = emptyList()
}

data class QsRule(val id: Long, val title: String, val component: String, val enabled: Boolean, val mode: QsRuleMode)

@JvmInline
value class QsRuleMode(val value: Long)
