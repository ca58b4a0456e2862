/*
 * Checks the collection screen under Robolectric. It builds CollectActivity and waits for the QR
 * image. It then decodes that image with ZXing to confirm its payload, and checks that an icon is
 * overlaid at the centre. Finally it checks that the back view finishes the activity.
 */
package com.valdaren.pointspay

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.valdaren.pointspay.ui.qrcode.CollectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectTest {

    @Before
    fun reset() = AppDriver.reset()

    @Test
    fun drawsTheCollectionQrWithTheLauncherIconAndBackCloses() {
        val activity = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        val image = activity.findViewById<ImageView>(R.id.collect_code_iv)
        repeat(100) { if (image.drawable == null) AppDriver.settle(50) } // drawn on a worker thread
        // The loop above stops waiting after 100 tries; if the drawable is still null, this cast
        // throws and the test fails here.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride of the bitmap width, the ARGB layout
        // that RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer turns luminance into black and white before QRCodeReader decodes. decode
        // throws NotFoundException when no code is found, so this also shows the overlaid icon
        // leaves the code readable.
        assertEquals("sdfsdfsdfdsfdsf", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
        // QR modules are only black or white, so any other colour at the centre pixel must come
        // from the overlay.
        val middle = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        assertTrue(middle != Color.BLACK && middle != Color.WHITE) // the launcher icon sits in the middle

        activity.findViewById<View>(R.id.collect_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
