/*
 * Loads the asset file named by style into one byte array sized from the stream's available count.
 * An IO failure is printed and returns null, and the stream is closed either way.
 */
package com.valdaren.pointspay.ui.map

import android.content.Context
import java.io.IOException
import java.io.InputStream

object MapStyles {
    fun readStyles(context: Context, style: String): ByteArray? {
        var byte: ByteArray? = null
        var bis: InputStream? = null
        try {
            //用流读取文件
            bis = context.assets.run {
                open(style)
            }
            byte = ByteArray(bis!!.available())
            bis!!.read(byte)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return byte
    }
}
