/*
 * Loads images for Glide by reading a string for the model's imageUrl through ImageStringSource's
 * repository on the IO dispatcher. It strips a PNG data URI header, Base64-decodes the rest and
 * hands Glide a ByteBuffer. buildLoadData picks the cache key and creates the fetcher, which
 * reports results through Glide's callback; coroutine errors go to onLoadFailed.
 */
package com.motorola.spaces.presentation.glide

import android.util.Base64
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.motorola.spaces.core.model.ImageModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import usecase.ImageStringSource
import java.nio.ByteBuffer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class Base64ModelLoader(private val getFile: ImageStringSource) :
    ModelLoader<ImageModel, ByteBuffer> {

    class Base64DataFetcher(
        private val url: String?,
        private val getFile: ImageStringSource
    ) : DataFetcher<ByteBuffer> {

        override fun loadData(
            priority: Priority,
            callback: DataFetcher.DataCallback<in ByteBuffer>
        ) {
            // Attaching this handler to the launch makes a throw from the repository call or from
            // Base64.decode reach onLoadFailed.
            val exceptionHandler = CallbackExceptionHandler(callback)
            CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
                // Runs on an IO thread, so the callback fires off the calling thread; a null url
                // or null content gives onDataReady(null).
                callback.onDataReady(getBase64File(url))
            }
        }

        private suspend fun getBase64File(url: String?): ByteBuffer? {
            if (url == null) return null
            var image = getFile.repository.getFileContent(url as String)
            // Keep only the Base64 payload that follows the data URI header
            if (image?.startsWith("data:image/png;base64") == true) {
                // For "data:image/png;base64,AAAA" only "AAAA", the text after the last comma, is
                // kept.
                image = (image as String).split(',').lastOrNull() ?: image
            }

            return image?.let {
                ByteBuffer.wrap(Base64.decode(image as String?, Base64.DEFAULT))
            }
        }

        override fun cleanup() {
        }

        override fun cancel() {
        }

        override fun getDataClass(): Class<ByteBuffer> {
            return ByteBuffer::class.java
        }

        override fun getDataSource(): DataSource {
            return DataSource.REMOTE
        }

        private class CallbackExceptionHandler(
            private val callback: DataFetcher.DataCallback<in ByteBuffer>
        ) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Throwables that aren't Exceptions are rewrapped with only their message, since
                // onLoadFailed takes an Exception.
                val e = exception as? Exception
                    ?: Exception(exception.message)
                callback.onLoadFailed(e)
            }
        }
    }

    override fun buildLoadData(
        model: ImageModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<ByteBuffer>? {
        val itemId = model.imageKey
        // The cache key is imageKey when both it and imageUrl are set, otherwise imageUrl; with no
        // imageUrl this returns null.
        return if (model.imageUrl != null && itemId != null) ModelLoader.LoadData(
            ObjectKey(itemId),
            Base64DataFetcher(model.imageUrl, getFile)
        ) else model.imageUrl?.let {
            ModelLoader.LoadData(
                ObjectKey(it),
                Base64DataFetcher(model.imageUrl, getFile)
            )
        }
    }

    override fun handles(model: ImageModel): Boolean {
        return true
    }
}
