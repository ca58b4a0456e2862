package com.valdaren.module_ui.widget.fresco_helper

import android.content.Context

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

/**
 * Sets up and clears the Fresco image pipeline.
 */
object Phoenix {

    /**
     * Initialises Fresco without native code.
     */
    @JvmStatic
    fun init(context: Context) {
        val config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build()
        Fresco.initialize(context, config, null, false)
    }

    /**
     * Empties the memory and disk caches of the image pipeline.
     */
    @JvmStatic
    fun clearCaches() {
        Fresco.getImagePipeline().clearCaches()
    }
}
