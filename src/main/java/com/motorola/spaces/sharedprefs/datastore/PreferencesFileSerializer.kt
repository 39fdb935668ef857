/*
 * The Preferences file format as a java.io Serializer, for MultiProcessDataStoreFactory.create(serializer = ...):
 * datastore 1.1 ships PreferencesSerializer only as an okio serializer.
 */
package com.motorola.spaces.sharedprefs.datastore

import androidx.datastore.core.Serializer
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import okio.buffer
import okio.sink
import okio.source
import java.io.InputStream
import java.io.OutputStream

/**
 * Each method wraps the java.io stream in an okio buffer using source() or sink() and hands it to
 * PreferencesSerializer, which defines the file format.
 */
object PreferencesFileSerializer : Serializer<Preferences> {

    override val defaultValue: Preferences
        get() = PreferencesSerializer.defaultValue

    override suspend fun readFrom(input: InputStream): Preferences =
        PreferencesSerializer.readFrom(input.source().buffer())

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        val sink = output.sink().buffer()
        PreferencesSerializer.writeTo(t, sink)
        // The buffered sink keeps written bytes in memory, and without this flush they could
        // remain unwritten. Flushing instead of closing leaves the given OutputStream open.
        sink.flush()
    }
}
