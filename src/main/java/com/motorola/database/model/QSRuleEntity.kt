/*
 * A quick settings rule: the tile component, whether it is on, and its mode mask.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "qs_rule")
data class QSRuleEntity(
    @PrimaryKey val id: Long,
    val title: String,
    val component: String,
    val enabled: Boolean,
    val mode: Long,
)
