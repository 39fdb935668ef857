/*
 * Room type converters: LocalTime is stored as its ISO text (HH:mm[:ss]).
 */
package com.motorola.database.model

import androidx.room.TypeConverter
import java.time.LocalTime

class Converters {
    @TypeConverter
    fun fromLocalTime(time: LocalTime?): String? = time?.toString()

    @TypeConverter
    fun toLocalTime(text: String?): LocalTime? = text?.let(LocalTime::parse)
}
