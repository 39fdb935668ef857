/*
 * Room type converters: LocalTime is stored as its ISO text (HH:mm[:ss]), a list of packages
 * comma-joined, a wallpaper as "photos:<path>" or "predefined:<name>".
 */
package com.motorola.database.model

import androidx.room.TypeConverter
import java.time.LocalTime

class Converters {
    @TypeConverter
    fun fromLocalTime(time: LocalTime?): String? = time?.toString()

    @TypeConverter
    fun toLocalTime(text: String?): LocalTime? = text?.let(LocalTime::parse)

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.joinToString(",")

    @TypeConverter
    fun toList(text: String?): List<String>? = text?.let { if (it.isEmpty()) emptyList() else it.split(",") }

    @TypeConverter
    fun fromWallpaper(wallpaper: Wallpaper?): String? = when (wallpaper) {
        is Wallpaper.MyPhotos -> "photos:" + wallpaper.filePath
        is Wallpaper.Predefined -> "predefined:" + wallpaper.name
        null -> null
    }

    @TypeConverter
    fun toWallpaper(text: String?): Wallpaper? = when {
        text == null -> null
        text.startsWith("photos:") -> Wallpaper.MyPhotos(text.removePrefix("photos:"))
        else -> Wallpaper.Predefined(text.removePrefix("predefined:"))
    }
}
