// Stand-in for ZXingLite v1's CodeUtils: makes a QR code picture. The code itself is encoded by the
// served zxing core; this class turns its modules into a black-on-white Bitmap and puts the logo,
// if any, in the middle (with the highest error correction, so the code still reads).
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class CodeUtils {

    private CodeUtils() {
    }

    /**
     * @param content   the text to encode
     * @param heightPix width and height of the picture in pixels
     * @param logo      a picture for the middle of the code, or null
     * @return the QR code picture, or null when the content cannot be encoded
     */
    public static Bitmap createQRCode(String content, int heightPix, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            addLogo(pixels, width, height, logo);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Blends the logo, scaled to fit a fifth of the code's size, over the middle of the pixels. */
    private static void addLogo(int[] pixels, int width, int height, Bitmap logo) {
        float scale = Math.min(width / 5f / logo.getWidth(), height / 5f / logo.getHeight());
        int logoWidth = Math.round(logo.getWidth() * scale);
        int logoHeight = Math.round(logo.getHeight() * scale);
        if (logoWidth <= 0 || logoHeight <= 0) return;
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);
        int[] logoPixels = new int[logoWidth * logoHeight];
        scaled.getPixels(logoPixels, 0, logoWidth, 0, 0, logoWidth, logoHeight);
        int left = (width - logoWidth) / 2;
        int top = (height - logoHeight) / 2;
        for (int y = 0; y < logoHeight; y++) {
            for (int x = 0; x < logoWidth; x++) {
                int index = (top + y) * width + left + x;
                pixels[index] = blend(logoPixels[y * logoWidth + x], pixels[index]);
            }
        }
    }

    private static int blend(int over, int under) {
        int alpha = Color.alpha(over);
        if (alpha == 255) return over;
        if (alpha == 0) return under;
        int red = (Color.red(over) * alpha + Color.red(under) * (255 - alpha)) / 255;
        int green = (Color.green(over) * alpha + Color.green(under) * (255 - alpha)) / 255;
        int blue = (Color.blue(over) * alpha + Color.blue(under) * (255 - alpha)) / 255;
        return Color.rgb(red, green, blue);
    }
}
