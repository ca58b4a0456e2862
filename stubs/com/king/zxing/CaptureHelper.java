// Stand-in for ZXingLite v1's CaptureHelper: runs the camera scan of a screen. There is no camera
// here: the picture the camera would see is a still image file named by the system property
// "pointspay.scan.image" (read afresh on each try). Each time the preview starts (onResume) or
// decoding is restarted (restartPreviewAndDecode), the picture is decoded with zxing core, as one
// camera frame would be, and its text goes to the OnCaptureCallback. After a result, decoding
// waits for the next restartPreviewAndDecode.
package com.king.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class CaptureHelper {

    private static final String TAG = "CaptureHelper";
    private static final String SCAN_IMAGE_PROPERTY = "pointspay.scan.image";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable decodeTask = this::decodeFrame;

    private OnCaptureCallback onCaptureCallback;

    private boolean supportLuminanceInvert;

    private boolean previewing;
    private boolean decodePending;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
    }

    public CaptureHelper(Fragment fragment, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        this(fragment.getActivity(), surfaceView, viewfinderView, ivTorch);
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        this.onCaptureCallback = callback;
    }

    // ---- settings: only luminance inversion is kept. Vibration, beep and the torch have no device here; the frame
    // geometry does not crop the still picture; and decoding never restarts by itself after a
    // result, since the same still picture would be read again at once without end. ----

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    /** Also tries the picture with light and dark swapped (light code on a dark ground). */
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        this.supportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    public CaptureHelper framingRectVerticalOffset(int framingRectVerticalOffset) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        return this;
    }

    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestartPreviewAndDecode) {
        return this;
    }

    // ---- lifecycle ----

    public void onCreate() {
        previewing = false;
    }

    /** The camera opens and the preview starts: the first frame is decoded. */
    public void onResume() {
        previewing = true;
        requestDecode();
    }

    public void onPause() {
        previewing = false;
        cancelDecode();
    }

    public void onDestroy() {
        previewing = false;
        cancelDecode();
    }

    /** Decodes the next frame; does nothing while the preview is stopped. */
    public void restartPreviewAndDecode() {
        if (previewing) {
            requestDecode();
        }
    }

    private void requestDecode() {
        if (!decodePending) {
            decodePending = true;
            handler.post(decodeTask);
        }
    }

    private void cancelDecode() {
        decodePending = false;
        handler.removeCallbacks(decodeTask);
    }

    private void decodeFrame() {
        decodePending = false;
        if (!previewing) return;
        String text = decodePicture();
        if (text == null) return;
        if (onCaptureCallback != null) {
            onCaptureCallback.onResultCallback(text);
        }
    }

    /** The text of the code in the still picture, or null when there is no picture or no code in it. */
    private String decodePicture() {
        String path = System.getProperty(SCAN_IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) return null;
        BufferedImage image;
        try {
            image = ImageIO.read(new File(path));
        } catch (IOException e) {
            Log.w(TAG, "cannot read scan picture " + path, e);
            return null;
        }
        if (image == null) {
            Log.w(TAG, "not a picture: " + path);
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result result = decode(reader, source);
        if (result == null && supportLuminanceInvert) {
            result = decode(reader, source.invert());
        }
        return result == null ? null : result.getText();
    }

    private static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
