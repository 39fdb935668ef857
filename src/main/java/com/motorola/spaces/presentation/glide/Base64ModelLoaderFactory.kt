/*
 * Glide factory that builds Base64ModelLoader instances, each given the same ImageStringSource,
 * which Koin injects lazily on first use of fileProvider.
 */
package com.motorola.spaces.presentation.glide

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.motorola.spaces.core.model.ImageModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usecase.ImageStringSource
import java.nio.ByteBuffer

class Base64ModelLoaderFactory :
    ModelLoaderFactory<ImageModel, ByteBuffer>,
    KoinComponent {

    private val fileProvider: ImageStringSource by inject()

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageModel, ByteBuffer> {
        // Each call creates a new loader around the shared injected source; multiFactory is not
        // used.
        return Base64ModelLoader(fileProvider)
    }

    override fun teardown() {
    }
}
