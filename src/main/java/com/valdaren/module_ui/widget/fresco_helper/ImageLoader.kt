package com.valdaren.module_ui.widget.fresco_helper

import com.facebook.drawee.view.SimpleDraweeView

/**
 * Loads images into SimpleDraweeViews through Fresco.
 */
object ImageLoader {

    /**
     * Loads url (network or local uri) into view; a null or empty url clears the image.
     */
    fun loadImage(view: SimpleDraweeView, url: String?) {
        if (url.isNullOrEmpty()) {
            view.setImageURI(null as String?)
        } else {
            view.setImageURI(url)
        }
    }

    /**
     * Shows the drawable or mipmap resId in view.
     */
    fun loadDrawable(view: SimpleDraweeView, resId: Int) {
        view.setActualImageResource(resId)
    }
}
