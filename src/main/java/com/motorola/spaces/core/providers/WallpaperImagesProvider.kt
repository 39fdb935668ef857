/*
 * Copies user-picked wallpaper images into a private wallpaper folder under the app's data
 * directory, scaled to the screen size. It also writes bitmaps to a cache file, renames stored
 * images and deletes files. saveImage works out a file name from the URI, checks that the name
 * stays directly inside the wallpaper folder, decodes the image with ImageDecoder, passes it
 * through imageScaler.scale using the lazily read screen size, and writes the toBytes output. All
 * file work runs on Dispatchers.IO inside suspend functions. saveImage and updateFilename share
 * the folder built by getWallpaperDirectory, while saveImageInCache uses a separate folder under
 * cacheDir.
 */
package com.motorola.spaces.core.providers

import android.app.Application
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.util.Log
import androidx.core.net.toUri
import com.motorola.spaces.domain.repository.CloudRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.motorola.spaces.core.extensions.DeviceAdminHelper
import com.motorola.spaces.core.extensions.toBytes
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WallpaperImagesProvider
@Inject
constructor(
    private val appContext: Application,
    private val imageScaler: CloudRepository,
) {
    // Read the first time saveImage scales an image; first is passed as the width and second as
    // the height.
    private val screenSize by lazy { DeviceAdminHelper.getScreenSize(appContext) }

    // These functions take the provider as a parameter, so they can be called without an instance
    // but still use its context and scaler.
    companion object {
        // Make a wallpaper dir in a hidden folder within our apps data dir
        private fun getWallpaperDirectory(provider: WallpaperImagesProvider): String {
            // The trailing separator lets callers append a bare name, e.g. dataDir + "/wallpaper/"
            // + "a.jpg".
            val dir =
                provider.appContext.applicationInfo.dataDir +
                    File.separator +
                    "wallpaper" +
                    File.separator

            val wallpaperDir = File(dir)
            if (!wallpaperDir.exists()) {
                // mkdir creates only the last folder, and its result is not checked.
                wallpaperDir.mkdir()
            }

            return dir
        }

        /**
         * Returns the destination path on success, or null when the URI cannot be opened, yields
         * no name, resolves outside the folder, or cannot be decoded or written.
         */
        suspend fun saveImage(provider: WallpaperImagesProvider, uriStr: String): String? {
            return withContext(Dispatchers.IO) {
                val uri = uriStr.toUri()
                // This stream is not read here; the image is read through the ImageDecoder source
                // below. The stream stays open until an early return or the finally block closes
                // it.
                val uriInputStream =
                    provider.appContext.contentResolver.openInputStream(uri)
                        ?: return@withContext null

                // Take the file name from the content provider's display name or the file path
                val filename: String =
                    when (uri.scheme) {
                        "content" -> {
                            val cursor =
                                provider.appContext.contentResolver.query(
                                    uri,
                                    arrayOf("_display_name"),
                                    null,
                                    null,
                                    null,
                                )
                            if (cursor != null) {
                                try {
                                    // A missing column throws, and the catch turns that into a
                                    // null name, which stops the save.
                                    val columnIndex = cursor.getColumnIndexOrThrow("_display_name")
                                    cursor.moveToFirst()
                                    val displayName = cursor.getString(columnIndex)
                                    cursor.close()
                                    displayName
                                } catch (ex: Exception) {
                                    Log.e("SP.Spaces", "Fail to get file name. Exception: ${ex.message}")
                                    null
                                } finally {
                                    cursor.close()
                                }
                            } else {
                                null
                            }
                        }
                        "file" -> uri.lastPathSegment
                        else -> null
                    } ?: run { uriInputStream.close(); return@withContext null }
                // The name is appended unchanged and may contain separators, so the next check is
                // required.
                val path = getWallpaperDirectory(provider)
                val destinationFilePath = path + filename

                // Store the image in our data directory hidden from external apps
                val destinationFile = File(destinationFilePath)
                // For example, a name of "../files/a.png" resolves to a parent of dataDir/files
                // rather than dataDir/wallpaper, so the save is refused.
                if (!isDirectChild(path, destinationFile)) {
                    Log.e("SP.Spaces", "Invalid file name for wallpaper image")
                    uriInputStream.close()
                    return@withContext null
                }
                // An earlier image with the same name is replaced.
                if (destinationFile.exists()) {
                    destinationFile.delete()
                }

                var resultPath: String? = null
                // The empty destination file exists from here on; if nothing is written, the
                // finally block deletes it.
                val outputStream: FileOutputStream = FileOutputStream(destinationFile)

                val source =
                    ImageDecoder.createSource(provider.appContext.contentResolver, uriStr.toUri())
                // Only IllegalArgumentException and IOException from decoding or scaling become
                // null; other exceptions propagate.
                var bitmap =
                    try {
                        val bitmapFull = ImageDecoder.decodeBitmap(source)

                        provider.imageScaler.scale(
                            bitmap = bitmapFull,
                            width = provider.screenSize.first,
                            height = provider.screenSize.second,
                        )
                    } catch (ex: IllegalArgumentException) {
                        Log.e("SP.Spaces", "unable to decode bitmap", ex)
                        null
                    } catch (ex: IOException) {
                        Log.e("SP.Spaces", "unable to decode bitmap", ex)
                        null
                    }

                try {
                    // A recycled bitmap is handled like a failed decode.
                    if (bitmap?.isRecycled == true) {
                        bitmap = null
                    }
                    if (bitmap == null) {
                        // Returning inside try still runs finally, which closes both streams and
                        // deletes the empty file because resultPath is still null.
                        return@withContext null
                    }

                    val bitmapInByteArray = bitmap.toBytes()
                    outputStream.write(bitmapInByteArray)
                    // resultPath is set only after the write succeeds, and finally uses it to
                    // decide whether to keep the file.
                    resultPath = destinationFilePath
                } catch (ex: IllegalStateException) {
                    Log.e("SP.Spaces", "Failed to save bitmap.", ex)
                } finally {
                    outputStream.close()
                    uriInputStream.close()
                    if (resultPath == null) {
                        destinationFile.delete()
                    }
                }

                return@withContext resultPath
            }
        }

        private fun isDirectChild(dir: String, file: File): Boolean {
            return try {
                // Canonical paths resolve "..", "." and symbolic links, so only the real parent
                // folder is compared.
                file.canonicalFile.parentFile == File(dir).canonicalFile
            } catch (ex: IOException) {
                // If a canonical path cannot be computed, the file is treated as outside the
                // folder.
                false
            }
        }

        /**
         * Takes a full path. A missing file is ignored, and the delete result is not checked.
         */
        suspend fun deleteFile(filename: String) {
            withContext(Dispatchers.IO) {
                val file = File(filename)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    suspend fun saveImageInCache(bitmap: Bitmap): String? {
        return withContext(Dispatchers.IO) {
            try {
                val path = appContext.cacheDir.absolutePath + File.separator + "wallpaper" + File.separator
                val wallpaperDir = File(path)
                if (!wallpaperDir.exists()) {
                    wallpaperDir.mkdir()
                }

                // The fixed name means each call overwrites the previously cached image.
                val filename = "space_wallpaper.png"
                val file = File(path, filename)
                // await runs right after async, so the old file is gone before the new stream
                // opens.
                async {
                    if (file.exists()) {
                        file.delete()
                    }
                }.await()

                val fileOutputStream = FileOutputStream(file)
                // PNG is lossless, so the whole bitmap is kept.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                return@withContext file.toPath().toString()
            } catch (e: IOException) {
                // Only IOException is turned into null.
                return@withContext null
            }
        }
    }

    /**
     * Updates the filename of the image located at the given path.
     *
     * @param filePath The current file path of the image.
     * @param newName The new name for the image file (without extension).
     * @return The new file path of the image, or null if the file does not exist.
     */
    suspend fun updateFilename(filePath: String, newName: String): String? {
        return withContext(Dispatchers.IO) {
            val file = File(filePath)
            if (!file.exists()) {
                return@withContext null
            }

            // The renamed file always goes into the wallpaper folder with .png appended, wherever
            // the old file was; e.g. newName "beach" becomes dataDir/wallpaper/beach.png.
            val newFileName = getWallpaperDirectory(this@WallpaperImagesProvider) + newName + ".png"
            val newFile = File(newFileName)
            file.renameTo(newFile)

            return@withContext newFileName
        }
    }
}
